/*
 * RxJava Action that hides the NetworkTemplateDialog's loading bar, held in its binding as
 * explainTextThree, by setting it to GONE.
 */
package app.dialog;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import io.reactivex.functions.Action;

public final class HideProgressRunnable implements Action {

    public final int mode;
    public final NetworkTemplateDialog owner;

    public HideProgressRunnable(NetworkTemplateDialog networkTemplateDialog, int i) {
        this.mode = i;
        this.owner = networkTemplateDialog;
    }

    @Override
    public final void run() {
        int i = this.mode;
        NetworkTemplateDialog networkTemplateDialog = this.owner;
        // Both branches do the same thing, so run hides the bar whatever mode value the
        // constructor was given.
        switch (i) {
            case 0:
                ((ContentLoadingProgressBar) networkTemplateDialog.binding.explainTextThree)
                        .setVisibility(View.GONE);
                return;
            default:
                ((ContentLoadingProgressBar) networkTemplateDialog.binding.explainTextThree)
                        .setVisibility(View.GONE);
                return;
        }
    }
}
