/*
 * Reads the file named by the FILE_PATH extra line by line into one string, and shows the path as
 * the title with the text below it.
 */
package com.norrotro.honji.activity.log;

import android.os.Bundle;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import base.BaseActivity;

/** Shows the text of one log file, named by the FILE_PATH extra. */
public class LookTextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_text);
        String path = getIntent().getStringExtra("FILE_PATH");
        ((TextView) findViewById(R.id.tv_title)).setText(path);
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the reader even when reading fails, and each line gets back
        // the newline that readLine strips.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // On a read error, the exception message is appended after whatever lines were read
            // before it.
            text.append(e.getMessage());
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }
}
