/*
 * Shows a tip dialog that lists the supported gestures. The constructor inflates the layout and
 * checks that each expected image, text and row view exists, throwing with the name of the first
 * one missing. Only the close button, the content panel and three rows are kept for further use.
 * The dialog is sized as a square from the display's real height. Some rows are hidden depending
 * on the device type and on whether gesture control is enabled, and the close button and the root
 * layout each get their own listener.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;

import app.events.ClickDispatcher;
import motion.MotionUtils;
import app.base.BaseDialog;
import touch.ViewTouchListener;
import androidx.viewbinding.ViewBindings;

/**
 * <pre>
 *     desc  : 显示支持的手势动作
 * </pre>
 */
public final class GestureTipDialog extends BaseDialog {

    /**
     * BaseDialog's no-argument constructor runs implicitly. context is used only to inflate the
     * layout.
     */
    public GestureTipDialog(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_open_gesture_tip, null, false);
        // i is updated before each lookup, so a null result leaves it holding the failing view's
        // ID for the exception.
        int i = R.id.close_btn;
        View closeBtn = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.close_btn);
        if (closeBtn != null) {
            i = R.id.gestureImage;
            // The five images, five texts and the unused rows are only checked for presence and
            // their references are dropped, but the layout must still contain them.
            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.gestureImage)) != null) {
                i = R.id.gestureImage2;
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.gestureImage2)) != null) {
                    i = R.id.gestureImage3;
                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.gestureImage3)) != null) {
                        i = R.id.gestureImage4;
                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.gestureImage4)) != null) {
                            i = R.id.gestureImage5;
                            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.gestureImage5)) != null) {
                                i = R.id.gestureText;
                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.gestureText)) != null) {
                                    i = R.id.gestureText2;
                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.gestureText2)) != null) {
                                        i = R.id.gestureText3;
                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.gestureText3)) != null) {
                                            i = R.id.gestureText4;
                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.gestureText4)) != null) {
                                                i = R.id.gestureText5;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.gestureText5)) != null) {
                                                    i = R.id.open_gesture_tip_view;
                                                    View openGestureTipView = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.open_gesture_tip_view);
                                                    if (openGestureTipView != null) {
                                                        i = R.id.rl_double_eight;
                                                        View rlDoubleEight = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rl_double_eight);
                                                        if (rlDoubleEight != null) {
                                                            i = R.id.rl_double_palm;
                                                            if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rl_double_palm)) != null) {
                                                                i = R.id.rl_double_thumb_gesture;
                                                                View rlDoubleThumbGesture = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rl_double_thumb_gesture);
                                                                if (rlDoubleThumbGesture != null) {
                                                                    i = R.id.rl_ok;
                                                                    View rlOK = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rl_ok);
                                                                    if (rlOK != null) {
                                                                        i = R.id.rl_six_six_six;
                                                                        if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rl_six_six_six)) != null) {
                                                                            i = R.id.title_tv;
                                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.title_tv)) != null) {
                                                                                // The inflated root must be a FrameLayout, or this
                                                                                // cast throws ClassCastException.
                                                                                FrameLayout frameLayout = (FrameLayout) inflate;
                                                                                // The window manager is fetched through the
                                                                                // application context reached via y_2.a, not through
                                                                                // the context argument.
                                                                                WindowManager windowManager = (WindowManager) y_2.a.getApplicationContext().getSystemService("window");

                                                                                Point p = new Point();
                                                                                // getRealSize fills p with the full display size,
                                                                                // including the areas covered by system bars.
                                                                                windowManager.getDefaultDisplay().getRealSize(p);

                                                                                // Both sides use p.y, so the dialog is a square
                                                                                // whose side is the real display height. A display
                                                                                // reporting 2400 by 1080 gives a 1080 by 1080
                                                                                // dialog, while one reporting 1080 by 2400 gives
                                                                                // 2400 by 2400.
                                                                                int min = p.y;
                                                                                setDialogSize(frameLayout, min, min);

                                                                                // A clickable panel consumes the touches that land
                                                                                // on it, so they never reach the root's touch
                                                                                // listener set below; only touches outside the panel
                                                                                // do.
                                                                                openGestureTipView.setClickable(true);

                                                                                // The double-thumb row is shown only for devices
                                                                                // whose type reports isThreePTZ.
                                                                                if (MyApplication.deviceType.isThreePTZ()) {
                                                                                    rlDoubleThumbGesture.setVisibility(View.VISIBLE);
                                                                                } else {
                                                                                    rlDoubleThumbGesture.setVisibility(View.GONE);
                                                                                }
                                                                                // The OK row and the double-eight row share one
                                                                                // condition: both are visible when gestures are
                                                                                // enabled and both are gone otherwise.
                                                                                if (MotionUtils.isGestureEnabled()) {
                                                                                    rlOK.setVisibility(View.VISIBLE);
                                                                                    rlDoubleEight.setVisibility(View.VISIBLE);
                                                                                } else {
                                                                                    rlOK.setVisibility(View.GONE);
                                                                                    rlDoubleEight.setVisibility(View.GONE);
                                                                                }
                                                                                closeBtn.setOnClickListener(new ClickDispatcher(10, this));
                                                                                frameLayout.setOnTouchListener(new ViewTouchListener(2, this));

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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. The message carries that view's resource
        // name, for example one ending in id/rl_ok.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
