/*
 * Starts playback on a MediaPlayer as soon as it reports being prepared.
 */
package app.camera2;

import android.media.MediaPlayer;

public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
