package com.norrotro.honji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrotro.honji.fragment.AlbumFragment;
import com.norrotro.honji.gimbal.R;

import base.BaseActivity;
import bindings.BlackAlbumBinding;

/**
 * The album on a black background, opened from the camera screen: an AlbumFragment (whose pages
 * pick the BLACK style for this host) under a back button that selection mode hides.
 */
public class BlackAlbumActivity extends BaseActivity {
    public BlackAlbumBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_black_album, null, false);
        binding = new BlackAlbumBinding((ConstraintLayout) view, (ImageButton) view.findViewById(R.id.back_btn),
                (FrameLayout) view.findViewById(R.id.album_fl));
        setContentView(view);
        binding.backButton.setOnClickListener(v -> finish());
        AlbumFragment fragment = new AlbumFragment();
        fragment.callback = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.album_fl, fragment).commit();
    }
}
