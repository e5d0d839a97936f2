/*
 * Builds one of two popup windows, chosen by the mode argument, and closes it through the
 * PopupCloser interface. Mode 1 inflates a full-screen screen-track hint, checks its views,
 * attaches listeners to the close, front, back and bottom views, and records in HintState that the
 * hint was shown. Any other mode inflates a strip with a shooting button. close and dismissPopup
 * both end by dismissing the same PopupWindow, whichever mode built it.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomImageButton;

import bindings.ScreenTrackHintBinding;
import app.click.ClickListenerWithId;
import app.events.ClickDispatcher;
import state.HintState;
import androidx.viewbinding.ViewBindings;

public final class GimbalPopup implements PopupCloser {

    /**
     * Stored for dismissPopup. Any value other than 1 builds the strip layout.
     */
    public final int mode;
    public final PopupWindow popupWindow;

    public GimbalPopup(Context context, int i) {
        this.mode = i;
        int index = 0;
        // Every mode except 1, for example 0 or 2, takes this branch and returns early without
        // touching HintState.
        if (i != 1) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_connected, null);
            inflate.findViewById(R.id.btn_shooting).setOnClickListener(new ClickListenerWithId(14, this));
            // The strip is full width, takes its height from x_2.p(73) cast to int, and is not
            // focusable.
            this.popupWindow = new PopupWindow(inflate, -1, (int) x_2.p(73.0f), false);
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_screen_track_hint, null, false);
        // missingId follows each lookup, so the exception names the first view that was not found.
        int missingId = R.id.btn_back;
        Button btn_back = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_back);
        if (btn_back != null) {
            missingId = R.id.btn_close;
            CustomImageButton btn_close = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_close);
            if (btn_close != null) {
                missingId = R.id.btn_front;
                Button btn_front = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_front);
                if (btn_front != null) {
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    missingId = R.id.iv_icon;
                    ImageView iv_icon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_icon);
                    if (iv_icon != null) {
                        missingId = R.id.textview;
                        TextView textview = (TextView) ViewBindings.findChildViewById(inflate, R.id.textview);
                        if (textview != null) {
                            missingId = R.id.textview2;
                            TextView textview2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textview2);
                            if (textview2 != null) {
                                missingId = R.id.textview3;
                                TextView textview3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textview3);
                                if (textview3 != null) {
                                    missingId = R.id.view_bottom;
                                    View view_bottom = ViewBindings.findChildViewById(inflate, R.id.view_bottom);
                                    if (view_bottom != null) {
                                        ScreenTrackHintBinding bind = new ScreenTrackHintBinding(frameLayout, btn_back, btn_close, btn_front, frameLayout, iv_icon, textview, textview2, textview3, view_bottom);
                                        // This switch has only a default branch, so its block
                                        // always runs once every view has been found.
                                        switch (2) {
                                            default:
                                                // The hint fills the screen (-1 by -1, MATCH_PARENT)
                                                // and its window is not focusable.
                                                this.popupWindow = new PopupWindow(frameLayout, -1, -1, false);
                                                btn_close.setOnClickListener(new ClickListenerWithId(18, this));
                                                // Front and back close the hint, as the bottom
                                                // view does.
                                                btn_front.setOnClickListener(new ClickDispatcher(12, this));
                                                btn_back.setOnClickListener(new ClickDispatcher(12, this));
                                                view_bottom.setOnClickListener(new ClickDispatcher(12, this));
                                                // Set only after all views are found and all
                                                // listeners attached. If a lookup fails, the
                                                // constructor throws first and the flag keeps its
                                                // previous value.
                                                HintState.shown = true;
                                                return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void close() {
        dismissPopup();
    }

    /**
     * Both branches dismiss the same window, so mode makes no difference here.
     */
    public final void dismissPopup() {
        PopupWindow popupWindow = this.popupWindow;
        switch (this.mode) {
            case 0:
                popupWindow.dismiss();
                return;
            default:
                popupWindow.dismiss();
                return;
        }
    }
}
