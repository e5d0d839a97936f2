/*
 * Applies one progress value, captured at construction, to the progress bar inside the given
 * download views when run.
 */
package app.dialog;

import com.norrotro.honji.view.CustomProgressBar;

import appcompat.BeautyDialogViews;
import common.DownloadCompletion;

public final class ProgressRunnable implements Runnable {
    public final double progress;
    public final DownloadCompletion downloadCompletion;

    public ProgressRunnable(DownloadCompletion downloadCompletion, double progress) {
        this.downloadCompletion = downloadCompletion;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The int cast truncates toward zero, so a progress of 42.9 shows as 42.
        DownloadCompletion downloadCompletion = this.downloadCompletion;
        ((CustomProgressBar) ((BeautyDialogViews) downloadCompletion.first).progressBar).setProgress((int) this.progress);
    }
}
