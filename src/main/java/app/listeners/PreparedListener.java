/*
 * Starts a MediaPlayer once it is prepared. Kind 0 logs through c_2.l before starting; any other
 * kind first applies the TemplateSelectDialog's sound setting to its video view.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.dialog.TemplateSelectDialog;

import com.google.android.gms.internal.cast.x_2;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    /**
     * target is read only by the non-zero kind, where it must be a TemplateSelectDialog.
     */
    public PreparedListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                com.bumptech.glide.c_2.l(4, "--onPrepared--");
                mediaPlayer.start();
                return;
            default:
                TemplateSelectDialog templateSelectDialog = (TemplateSelectDialog) this.target;
                // autoPlay holds the sound state: when it is off, the video is muted before
                // playback starts.
                if (!templateSelectDialog.autoPlay) {
                    x_2.b0(templateSelectDialog.binding.videoView, 0.0f);
                }
                mediaPlayer.start();
                return;
        }
    }
}
