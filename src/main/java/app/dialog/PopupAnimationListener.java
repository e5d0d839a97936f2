package app.dialog;

import android.animation.Animator;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;

import app.events.ChoiceDialog;
import app.ui.PanoramaDialog;

/**
 * Listener of the merge popup's Lottie view: while the popup shows and the dialog is cancelable,
 * the animation plays again each time it ends, until the merge result closes the popup.
 */
public final class PopupAnimationListener implements Animator.AnimatorListener {
    public final ChoiceDialog dialog;
    public final PanoramaDialog views;

    public PopupAnimationListener(ChoiceDialog dialog, PanoramaDialog views) {
        this.dialog = dialog;
        this.views = views;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        PopupWindow popup = dialog.popupWindow;
        if (Boolean.TRUE.equals(dialog.cancelable) && popup != null && popup.isShowing()) {
            ((LottieAnimationView) views.binding).playAnimation();
        }
    }
}
