/*
 * Restarts the MediaPlayer from its completion callback, so the media plays again after each
 * finish. Both kind values end in start(); the non-zero one first passes the player to x_2.j with
 * the label "obj".
 */
package app.dialog;

import android.media.MediaPlayer;

import app.camera2.CameraTemplateFragment;
import com.google.android.gms.internal.cast.x_2;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public PlaybackCompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                // Calling start() after playback completes begins again from the start of the
                // media.
                mediaPlayer.start();
                break;
            default:
                int startIndex = CameraTemplateFragment.START_INDEX;
                x_2.j(mediaPlayer, "obj");
                mediaPlayer.start();
                break;
        }
    }
}
