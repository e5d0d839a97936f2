/*
 * Builds one ExoPlayer per activity, attaches it to the PlayerView and loads the URL from the
 * VIDEO_URL extra, which start fills in. Playback begins by itself once prepared, pauses in
 * onPause and ends with release in onDestroy.
 */
package com.norrotro.honji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.norrotro.honji.gimbal.R;

import base.BaseActivity;

/** Full-screen player for a help or teaching video streamed from its URL. */
public class NetworkVideoPlayActivity extends BaseActivity {
    public static final String VIDEO_URL = "VIDEO_URL";

    private ExoPlayer player;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, NetworkVideoPlayActivity.class);
        intent.putExtra(VIDEO_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_video_play);
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra(VIDEO_URL)));
        player.prepare();
        // With playWhenReady set, playback begins as soon as enough is buffered, with no tap
        // needed.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the loaded item and its position, unlike release.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again, so this must stay the last call on it.
        player.release();
    }
}
