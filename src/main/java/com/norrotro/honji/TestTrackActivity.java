package com.norrotro.honji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrotro.honji.gimbal.R;

import java.io.File;
import java.util.Arrays;

import app.ui2.TrackClickListener;

/**
 * Debug screen for the follow box: it steps through the frame pictures saved in the app's
 * "track" folder (one per press of the step button, or every 100 ms in auto mode) and draws the
 * box on a TrackView above them. TrackClickListener does the stepping; without the detection
 * engine the box stays where it was last set.
 */
public class TestTrackActivity extends AppCompatActivity {

    /** The views TrackClickListener and TrackView reach. */
    public static final class Binding {
        public View stepButton;
        public View autoButton;
        public View trackView;
        public ImageView frameView;
    }

    public final Binding binding = new Binding();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public File[] listFiles = new File[0];
    public int index;
    /** Size of the first frame, logged by action 0. */
    public int[] values = new int[2];
    /** The tracked box at source scale: left, top, width, height. */
    public int[] rectValues = new int[4];
    /** The box chosen on the TrackView, at source scale: x, y, width, height. */
    public final int[] trackRect = new int[4];
    /** Source pixels per view pixel, for the box drawn over the frame. */
    public double scaleX = 1.0;
    public double scaleY = 1.0;
    public double coefficientX;
    public double coefficientY;
    public float previewWidth;
    public float previewHeight;

    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            new TrackClickListener(TestTrackActivity.this, 3).onClick(null);
            handler.postDelayed(this, 100L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_track);
        binding.stepButton = findViewById(R.id.btn_step);
        binding.autoButton = findViewById(R.id.btn_auto);
        binding.trackView = findViewById(R.id.track_view);
        binding.frameView = findViewById(R.id.iv_frame);
        File dir = getExternalFilesDir("track");
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            listFiles = files;
        }
        binding.stepButton.setOnClickListener(new TrackClickListener(this, 1));
        binding.autoButton.setOnClickListener(new TrackClickListener(this, 2));
        binding.frameView.setOnClickListener(new TrackClickListener(this, 0));
        updateFrame();
        values[0] = (int) previewWidth;
        values[1] = (int) previewHeight;
    }

    /** Shows the frame at index and takes the box for it. */
    public void updateFrame() {
        if (index < 0 || index >= listFiles.length) {
            return;
        }
        Bitmap frame = BitmapFactory.decodeFile(listFiles[index].getAbsolutePath());
        if (frame == null) {
            return;
        }
        binding.frameView.setImageBitmap(frame);
        previewWidth = frame.getWidth();
        previewHeight = frame.getHeight();
        if (binding.trackView.getWidth() > 0 && binding.trackView.getHeight() > 0) {
            scaleX = previewWidth / binding.trackView.getWidth();
            scaleY = previewHeight / binding.trackView.getHeight();
        }
        System.arraycopy(trackRect, 0, rectValues, 0, 4);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }
}
