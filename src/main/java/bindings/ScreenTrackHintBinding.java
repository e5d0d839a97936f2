/*
 * Keeps ten view references that are handed to its constructor in public final fields, so callers
 * can reach the dialog's buttons, texts and icon directly; it does no lookup or wiring itself.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of dialog_screen_track_hint, the hint shown when live face tracking starts.
 */
public final class ScreenTrackHintBinding {
    /**
     * Each field is final and set once by the constructor, so a binding always refers to the same
     * views.
     */
    public final FrameLayout root;
    public final Button backButton;
    public final ImageButton closeButton;
    public final Button frontButton;
    public final FrameLayout container;
    public final ImageView iconView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final View bottomView;

    /**
     * Each argument is stored unchanged with no null check, so a missing view only fails when a
     * caller uses that field.
     */
    public ScreenTrackHintBinding(FrameLayout root, Button backButton, ImageButton closeButton, Button frontButton, FrameLayout container,
            ImageView iconView, TextView firstText, TextView secondText, TextView thirdText, View bottomView) {
        this.root = root;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.frontButton = frontButton;
        this.container = container;
        this.iconView = iconView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.bottomView = bottomView;
    }
}
