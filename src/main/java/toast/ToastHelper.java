package toast;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;

/**
 * A short message over the camera screen that turns with the device: the label is rotated to the
 * orientation bucket in lastRotation and hides after SHOW_MS. Without a screen to show it on
 * (anchor) the message goes to a system toast.
 */
public final class ToastHelper {
    public static final long SHOW_MS = 2000L;

    private static final ToastHelper instance = new ToastHelper();
    public static final PopupWindow popupWindow = new PopupWindow(instance.labelText,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    /** The orientation bucket the label was last turned to. */
    public static int lastRotation;
    /** Root view of the screen the message shows over; CameraActivity sets and clears it. */
    public static View anchor;

    public final TextView labelText;
    private final Runnable hideTask = () -> popupWindow.dismiss();

    private ToastHelper() {
        labelText = new TextView(y_2.a);
        labelText.setBackgroundResource(R.drawable.camera_hint_bg);
        labelText.setTextColor(y_2.a.getColor(R.color.camera_text));
        int padding = (int) x_2.p(10f);
        labelText.setPadding(padding, padding / 2, padding, padding / 2);
    }

    public static ToastHelper getInstance() {
        return instance;
    }

    /** Sets the message; show() then shows it. */
    public static void setText(int textRes) {
        instance.labelText.setText(textRes);
    }

    public static ToastHelper make(int textRes) {
        setText(textRes);
        return instance;
    }

    public void show() {
        if (anchor == null || anchor.getWindowToken() == null) {
            Toast.makeText(y_2.a, labelText.getText(), Toast.LENGTH_SHORT).show();
            return;
        }
        x_2.X(lastRotation, labelText);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        labelText.removeCallbacks(hideTask);
        labelText.postDelayed(hideTask, SHOW_MS);
    }
}
