package touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.base.BaseDialog;

/**
 * Closes a popup when its backdrop is touched, the part of its content that no button takes.
 * kind tells the popups apart: 2 many-me type, 3 panoramic type, 4 video resolution, and 2 too
 * for the gesture tip.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ViewTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((BaseDialog) target).dismiss();
        return true;
    }
}
