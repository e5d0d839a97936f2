/*
 * Reacts to a MediaPlayer finishing playback. Kind 0 closes the VideoPlayActivity held in target;
 * any other kind restarts the same player, so playback loops.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.norrotro.honji.activity.VideoPlayActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    /**
     * Cast only when kind is 0; other kinds never read it.
     */
    public final Object target;

    public CompletionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                ((VideoPlayActivity) this.target).finish();
                return;
            default:
                mediaPlayer.start();
                return;
        }
    }
}
