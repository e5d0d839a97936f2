package com.norrotro.honji.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.norrotro.honji.gimbal.R;

import app.events.ClickDispatcher;
import app.listeners.CompletionListener;
import base.BaseActivity;

/**
 * Plays a local video of the album (path in the "VIDEO_URL" extra) and closes at its end or on
 * the back button.
 */
public class VideoPlayActivity extends BaseActivity {
    public static int videoState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        findViewById(R.id.back_btn).setOnClickListener(new ClickDispatcher(7, this));
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new CompletionListener(0, this));
        videoView.setVideoPath(getIntent().getStringExtra("VIDEO_URL"));
        videoView.start();
    }
}
