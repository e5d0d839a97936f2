package ui.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the two progress dialogs: kind 0 dialog_connect_loading (gimbal connection), kind 1
 * dialog_feedback_commit_state (feedback upload). titleView is the device name or the upload
 * state, statusView the line under it.
 */
public final class ConnectBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final ImageButton actionView;
    public final ImageView errorView;
    public final LottieAnimationView progressView;
    public final TextView titleView;
    public final TextView statusView;

    public ConnectBinding(ConstraintLayout root, ImageButton actionView, ImageView errorView, LottieAnimationView progressView,
            TextView titleView, TextView statusView, int kind) {
        this.kind = kind;
        this.root = root;
        this.actionView = actionView;
        this.errorView = errorView;
        this.progressView = progressView;
        this.titleView = titleView;
        this.statusView = statusView;
    }
}
