/*
 * Holds the views of a panoramic capture's state dialog as final fields that the constructor sets
 * once: root and panel layouts, a tips container, a close button, an image, a progress bar, a
 * state text and three notices. The constructor takes stateText between the second and third
 * notices, so callers must keep each argument in its position; passing the three notices together
 * would shift them into the wrong fields.
 */
package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Views of dialog_panoramic_state, the state of a panoramic capture. The three notices are
 * tv_connect_fail, tv_pay_attention and tv_three_attention.
 */
public final class DialogPanoramicStateBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton btnClose;
    public final LinearLayout centralTipsLayout;
    public final ConstraintLayout panelLayout;
    public final ImageView imageView;
    public final ContentLoadingProgressBar progressBar;
    public final TextView firstNotice;
    public final TextView secondNotice;
    public final TextView stateText;
    public final TextView thirdNotice;

    public DialogPanoramicStateBinding(ConstraintLayout rootLayout, ImageButton btnClose, LinearLayout centralTipsLayout,
            ConstraintLayout panelLayout, ImageView imageView, ContentLoadingProgressBar progressBar, TextView firstNotice,
            TextView secondNotice, TextView stateText, TextView thirdNotice) {
        this.rootLayout = rootLayout;
        this.btnClose = btnClose;
        this.centralTipsLayout = centralTipsLayout;
        this.panelLayout = panelLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.firstNotice = firstNotice;
        this.secondNotice = secondNotice;
        this.stateText = stateText;
        this.thirdNotice = thirdNotice;
    }
}
