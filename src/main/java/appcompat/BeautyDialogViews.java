package appcompat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * One binding class for two layouts, told apart by kind: 6 the beauty panel (dialog_camera_beauty)
 * and 7 the self-timer picker (dialog_count_down). A download popup keeps its progress bar and its
 * content container in progressBar and container; the PDF page (activity_show_pdf_web) its
 * progress bar and message in progressView and messageView.
 */
public final class BeautyDialogViews {
    public final int kind;
    public final View root;
    // 6: dialog_camera_beauty
    public View dismissButton;
    public View dismissTemplateButton;
    public View layout;
    public View listView;
    public View seekBar;
    // 7: dialog_count_down
    public View noText;
    public View threeSecButton;
    public View sixSecButton;
    public View tenSecButton;
    public View title;
    public View progressBar;
    public View container;
    public View progressView;
    public View messageView;

    public BeautyDialogViews(LinearLayout root, ImageButton dismiss, ImageButton dismissTemplate, LinearLayout layout, ListView listView, SeekBar seekBar, int kind) {
        this.kind = kind;
        this.root = root;
        this.dismissButton = dismiss;
        this.dismissTemplateButton = dismissTemplate;
        this.layout = layout;
        this.listView = listView;
        this.seekBar = seekBar;
    }

    public BeautyDialogViews(FrameLayout root, ImageButton tenSec, ImageButton threeSec, ImageButton sixSec, TextView no, TextView title, int kind) {
        this.kind = kind;
        this.root = root;
        this.tenSecButton = tenSec;
        this.threeSecButton = threeSec;
        this.sixSecButton = sixSec;
        this.noText = no;
        this.title = title;
    }

    public BeautyDialogViews(ConstraintLayout root, ContentLoadingProgressBar progressView, TextView messageView, int kind) {
        this.kind = kind;
        this.root = root;
        this.progressView = progressView;
        this.messageView = messageView;
    }

    /**
     * The layout's root, typed as the caller needs it.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getRoot() {
        return (T) root;
    }
}
