/*
 * Builds a connection-progress dialog for SearchActivity from a layout with a close button, an
 * error image, a Lottie animation, a device-name text and a tip text, and throws if any of them is
 * missing. The dialog spans the full width and ignores back presses and outside touches, which
 * leaves the close button's listener as the only dismissal input wired here.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.SearchActivity;
import com.norrotro.honji.gimbal.R;

import base.CancelableDialog;
import ui.binding.ConnectBinding;
import app.click.ClickListenerWithId;
import androidx.viewbinding.ViewBindings;

public final class ConnectLoadingDialog extends CancelableDialog {

    /**
     * Because it is assigned in a static block rather than inline, this is not a compile-time
     * constant and is read at run time.
     */
    public static final int DEFAULT_MODE;
    /**
     * Bound explicitly to the main looper, so anything posted to it runs on the UI thread
     * whichever thread built the dialog.
     */
    public final Handler mainHandler;
    public final ConnectBinding binding;

    static {
        DEFAULT_MODE = 0;
    }

    public ConnectLoadingDialog(SearchActivity activity) {
        super(activity);
        // Width -1 is MATCH_PARENT; the height is x_2.p(300) cast to int.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, (int) x_2.p(300.0f));
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_connect_loading, null, false);

        // i follows each lookup so the exception names the first view that was not found.
        int i = R.id.btn_close;
        ImageButton closeBtn = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_close);
        if (closeBtn != null) {
            i = R.id.iv_connect_error;
            ImageView connectFail = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_connect_error);
            if (connectFail != null) {
                i = R.id.lottie_animation;
                LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie_animation);
                if (lottieAnimation != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i = R.id.tv_bluetooth_name;
                    TextView tv_bt_name = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_bluetooth_name);
                    if (tv_bt_name != null) {
                        i = R.id.tv_tip;
                        TextView tv_tip = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tip);
                        if (tv_tip != null) {
                            binding = new ConnectBinding(constraintLayout, closeBtn, connectFail, lottieAnimation, tv_bt_name, tv_tip, 0);
                            // The root view is used directly as the content; binding holds
                            // references to the same views.
                            setContentView(constraintLayout, layoutParams);
                            // With both flags cleared, neither a touch outside the dialog nor the
                            // back key dismisses it.
                            setCanceledOnTouchOutside(false);
                            setCancelable(false);
                            this.mainHandler = new Handler(Looper.getMainLooper());
                            closeBtn.setOnClickListener(new ClickListenerWithId(13, this));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
