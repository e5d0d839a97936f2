/*
 * Lists every file in the folder that holds FileLogger.logFile, in a vertical RecyclerView whose
 * LogItemAdapter gets this activity and the file array.
 */
package com.norrotro.honji.activity.log;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.utils.FileLogger;

import java.io.File;

import base.BaseActivity;
import log.LogItemAdapter;

/** Lists the log files FileLogger wrote; a long press opens one in LookTextActivity. */
public class LogListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_list);
        // listFiles returns null when the folder is missing or cannot be read; the adapter then
        // gets an empty array instead.
        File[] files = FileLogger.logFile.getParentFile().listFiles();
        RecyclerView list = findViewById(R.id.rv_log);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LogItemAdapter(this, files != null ? files : new File[0]));
    }
}
