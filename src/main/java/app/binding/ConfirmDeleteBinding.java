package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One binding class for several small layouts; kind says which one it holds and which fields are
 * set: 11 camera filter panel, 12 delete confirmation, 13 flash picker, 14 synthesis progress,
 * 15 track-mode picker, 16 panoramic shooting page.
 */
public final class ConfirmDeleteBinding {
    public final int kind;
    public final View root;
    // 11: dialog_camera_filter
    public View dismissButton;
    public View dismissTemplateButton;
    public View contentLayout;
    public View listView;
    // 12: dialog_confirm_delete
    public View cancelButton;
    public View confirmButton;
    public View titleText;
    // 13: dialog_flashbulb; btnOpen, the option that needs a photo capture, is also the hint view
    public View btnNo;
    public View btnOpen;
    public View btnOpenAlways;
    public View hintView;
    public View title;
    // 14: dialog_synthesis_state
    public View rootLayout;
    public View progressBar;
    public View progressState;
    public View tipText;
    // 15: dialog_track_type_select: second humanoid, third none, fourth face, fifth object
    public View second;
    public View third;
    public View fourth;
    public View fifth;
    // 16: fragment_camera_panoramic
    public View imageButton;
    public View textView;
    public View leftView;
    public View rightView;

    /**
     * Kind 11 keeps btn_dismiss_template in dismissButton and btn_dismiss in dismissTemplateButton:
     * the filter panel shows and wires them by these names the other way round from the beauty
     * panel, so each panel shows btn_dismiss beside the camera and btn_dismiss_template in
     * template shooting.
     */
    public ConfirmDeleteBinding(LinearLayout root, ImageButton dismiss, ImageButton dismissTemplate, LinearLayout content, ListView list, int kind) {
        this.kind = kind;
        this.root = root;
        this.dismissButton = dismissTemplate;
        this.dismissTemplateButton = dismiss;
        this.contentLayout = content;
        this.listView = list;
    }

    public ConfirmDeleteBinding(ConstraintLayout root, Button cancel, Button confirm, ConstraintLayout layout, TextView title, int kind) {
        this.kind = kind;
        this.root = root;
        this.rootLayout = layout;
        this.cancelButton = cancel;
        this.confirmButton = confirm;
        this.titleText = title;
    }

    public ConfirmDeleteBinding(FrameLayout root, TextView no, TextView open, TextView openAlways, TextView title, int kind) {
        this.kind = kind;
        this.root = root;
        this.btnNo = no;
        this.btnOpen = open;
        this.hintView = open;
        this.btnOpenAlways = openAlways;
        this.title = title;
    }

    public ConfirmDeleteBinding(ConstraintLayout root, ConstraintLayout layout, View progressBar, LinearLayout progressState, TextView tip, int kind) {
        this.kind = kind;
        this.root = root;
        this.rootLayout = layout;
        this.progressBar = progressBar;
        this.progressState = progressState;
        this.tipText = tip;
    }

    public ConfirmDeleteBinding(FrameLayout root, ImageButton face, ImageButton humanoid, ImageButton none, ImageButton object, int kind) {
        this.kind = kind;
        this.root = root;
        this.fourth = face;
        this.second = humanoid;
        this.third = none;
        this.fifth = object;
    }

    public ConfirmDeleteBinding(ConstraintLayout root, ImageButton imageButton, TextView textView, View left, View right, int kind) {
        this.kind = kind;
        this.root = root;
        this.imageButton = imageButton;
        this.textView = textView;
        this.leftView = left;
        this.rightView = right;
    }

    /**
     * The layout's root, typed as the caller needs it.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getRoot() {
        return (T) root;
    }
}
