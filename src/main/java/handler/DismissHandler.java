package handler;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;

import app.dialog.OptionPopup;

/**
 * Kind 1: the product-type popup (OptionPopup) of the teaching screen closed, so the arrow beside
 * the title points down again.
 */
public final class DismissHandler implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        if (kind == 1) {
            OptionPopup popup = (OptionPopup) target;
            ((TextView) popup.listener.activity.viewBinding.titleView)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_down, 0);
        }
    }
}
