package app.camera2;

import android.media.MediaPlayer;

/**
 * Starts the template's reference video once it is prepared, through TPVideoView.start so that
 * it plays only the current cut's range.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final CameraTemplateFragment fragment;

    public PreparedListener(CameraTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        fragment.binding.videoTemplate.start();
    }
}
