/*
 * Holds the views of the template picker dialog, each passed in and kept in a final field. The
 * template-fragment test drives the picker only through these fields: confirmButton applies the
 * selected template, networkButton opens the template library, closeButton leaves template mode.
 */
package ui.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of dialog_template_select_type, the template picker of template shooting.
 */
public final class TemplateDialogBinding {
    public final ConstraintLayout root;
    public final TextView albumButton;
    /**
     * Clicking it closes the picker and, per the test, switches the camera to video mode.
     */
    public final ImageButton closeButton;
    /**
     * Applies the template selected in listView: the picker closes and the screen shows one cut
     * view per cut.
     */
    public final Button confirmButton;
    /**
     * Opens the online template library and hides the picker until the library closes.
     */
    public final TextView networkButton;
    public final TextView soundButton;
    public final RecyclerView listView;
    public final ImageView tipArrow;
    /**
     * The hint that points at the library; once the library has been opened it is gone and the
     * stored template_library_tip preference is false.
     */
    public final TextView tipLayout;
    /**
     * Shows the title of the selected template, which is the first one in the list after a library
     * download.
     */
    public final TextView titleText;
    public final VideoView videoView;

    public TemplateDialogBinding(ConstraintLayout root, TextView albumButton, ImageButton closeButton, Button confirmButton,
            TextView networkButton, TextView soundButton, RecyclerView listView, ImageView tipArrow, TextView tipLayout,
            TextView titleText, VideoView videoView) {
        this.root = root;
        this.albumButton = albumButton;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.networkButton = networkButton;
        this.soundButton = soundButton;
        this.listView = listView;
        this.tipArrow = tipArrow;
        this.tipLayout = tipLayout;
        this.titleText = titleText;
        this.videoView = videoView;
    }
}
