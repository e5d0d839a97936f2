/*
 * Builds a row of text buttons, one per HitchcockType constant in declaration order, inside a
 * padded LinearLayout, and wraps it in a popup sized to its content. show applies the rotation at
 * once but defers showing to a post on the parent. A tapped button runs select, which closes the
 * popup and then passes the type to onSelectListener.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.HitchcockType;

import listeners.CountDownListener;

/**
 * Hitchcock's near/far picker: one button per HitchcockType; a pick closes the popup and goes to
 * onSelectListener.
 */
public final class PopupController {
    public final LinearLayout content;
    public final PopupWindow popupWindow;
    public CountDownListener onSelectListener;

    public PopupController(Context context) {
        content = new LinearLayout(context);
        content.setBackgroundResource(R.drawable.camera_hint_bg);
        // One value sets the popup's inner inset; half of it sets each button's top and bottom
        // padding and its start margin.
        int padding = (int) x_2.p(12f);
        content.setPadding(padding, padding, padding, padding);
        for (HitchcockType type : HitchcockType.values()) {
            TextView button = new TextView(context);
            // Every type other than NEAR gets the far label.
            button.setText(type == HitchcockType.NEAR ? R.string.hitchcock_near : R.string.hitchcock_far);
            button.setTextColor(context.getColor(R.color.camera_text));
            button.setBackgroundResource(R.drawable.camera_button_bg);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            button.setOnClickListener(view -> select(type));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(padding / 2);
            content.addView(button, params);
        }
        // The last argument makes the popup non-focusable, so it does not take key focus from the
        // camera screen.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    /** Shows it centred on the parent once the parent is attached to its window. */
    public void show(ConstraintLayout parent, int rotation) {
        setRotation(rotation);
        parent.post(() -> {
            // Checking inside the posted task means two quick show calls post two tasks but open
            // the popup only once.
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
        });
    }

    public void setRotation(int rotation) {
        content.setRotation(x_2.B(rotation));
    }

    public void select(HitchcockType type) {
        // The popup is closed before the listener runs, so a listener that calls show again finds
        // isShowing false and can reopen it.
        popupWindow.dismiss();
        // With no listener set, a pick only closes the popup.
        if (onSelectListener != null) {
            onSelectListener.onSelected(type);
        }
    }
}
