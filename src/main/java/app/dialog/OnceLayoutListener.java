/*
 * Global layout listener that acts only once. On its first callback it unregisters itself from the
 * dialog root's ViewTreeObserver, then calls applyLayout(radius) on the PanoramaDialog it holds
 * unless radius is 1.
 */
package app.dialog;

import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ConfirmDeleteBinding;
import app.ui.PanoramaDialog;
import binding.DialogPanoramicStateBinding;

/**
 * 一次性布局监听
 */
public final class OnceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int radius;
    public final int direction;
    public final Object object;

    @Override
    public void onGlobalLayout() {
        // A direction of 0 treats the dialog's binding as DialogPanoramicStateBinding, and any
        // other value treats it as ConfirmDeleteBinding. The value must match the binding the
        // dialog really holds, or the cast fails.
        switch (direction) {
            case 0:
                PanoramaDialog dialog = (PanoramaDialog) object;
                ((ConstraintLayout) ((DialogPanoramicStateBinding) dialog.binding).rootLayout).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (radius != 1) dialog.applyLayout(radius);
                break;
            default:
                PanoramaDialog deleteDialog = (PanoramaDialog) object;
                ((ConfirmDeleteBinding) deleteDialog.binding).getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (radius != 1) deleteDialog.applyLayout(radius);
                break;
        }
    }

    public OnceLayoutListener(int radius, int direction, Object object) {
        this.direction = direction;
        this.object = object;
        this.radius = radius;
    }

}
