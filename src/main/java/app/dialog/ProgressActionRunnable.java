/*
 * Runnable bound to a DownloadCompletion, whose mode picks one of two follow-up actions. Mode 0
 * swaps the BeautyDialogViews loading bar for its content container. Any other mode starts a
 * MediaScanThread and posts EventMessage(0) on the default EventBus when a session is held, then
 * closes the popup.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.album.AlbumCache;
import app.album.MediaScanThread;
import common.DownloadCompletion;
import app.shape.SessionHolder;
import appcompat.BeautyDialogViews;
import org.greenrobot.eventbus.EventBus;

import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.view.CustomProgressBar;

public final class ProgressActionRunnable implements Runnable {
    public final int mode;
    public final DownloadCompletion owner;

    public ProgressActionRunnable(DownloadCompletion download2, int i) {
        this.mode = i;
        this.owner = download2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        DownloadCompletion download2 = this.owner;
        switch (i) {
            case 0:
                ((CustomProgressBar) ((BeautyDialogViews) download2.first).progressBar).setVisibility(View.GONE);
                ((LinearLayout) ((BeautyDialogViews) download2.first).container).setVisibility(View.VISIBLE);
                return;
            default:
                if ((SessionHolder) download2.session != null) {
                    boolean coverReady = AlbumCache.ready;
                    new MediaScanThread().start();
                    EventBus.getDefault().post(new EventMessage(0));
                }
                ((PopupWindow) download2.popup).dismiss();
                return;
        }
    }
}
