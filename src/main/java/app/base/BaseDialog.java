package app.base;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.internal.cast.x_2;

/**
 * Base of the camera popups: a PopupWindow that is sized once, shown over an anchor turned to the
 * device orientation, turned again when the device rotates, and dismissed.
 */
public abstract class BaseDialog {

    /**
     * The PopupWindow that setDialogSize creates; a subclass may put its own there.
     */
    public Object popupWindow;

    /**
     * Wraps content in a focusable popup of the given size (-1 MATCH_PARENT, -2 WRAP_CONTENT).
     */
    public void setDialogSize(View content, int width, int height) {
        this.popupWindow = new PopupWindow(content, width, height, true);
    }

    /**
     * Shows the popup centred over the anchor's window, its content turned to orientation.
     */
    public void showAt(View anchor, int orientation) {
        PopupWindow popup = (PopupWindow) this.popupWindow;
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        x_2.X(orientation, popup.getContentView());
    }

    /**
     * Turns the content to a new orientation while the popup is showing.
     */
    public void setRotation(int orientation) {
        x_2.Z(orientation, ((PopupWindow) this.popupWindow).getContentView());
    }

    public boolean isShowing() {
        return this.popupWindow != null && ((PopupWindow) this.popupWindow).isShowing();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        ((PopupWindow) this.popupWindow).setOnDismissListener(listener);
    }

    public void dismiss() {
        if (isShowing()) {
            ((PopupWindow) this.popupWindow).dismiss();
        }
    }
}
