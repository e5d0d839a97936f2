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
 * Short message over the camera screen that turns with the device (lastRotation). Without a
 * camera screen to show it on (anchor) it falls back to a system toast.
 */
public final class ToastHelper {
    public static ToastHelper instance;
    public static PopupWindow popupWindow;
    public static int lastRotation;
    /** Root view of the screen the message shows over; CameraActivity sets and clears it. */
    public static View anchor;
    public final TextView labelText;

    private ToastHelper() {
        labelText = new TextView(y_2.a);
        labelText.setBackgroundResource(R.drawable.camera_hint_bg);
        labelText.setTextColor(y_2.a.getColor(R.color.camera_text));
        int padding = (int) x_2.p(10f);
        labelText.setPadding(padding, padding / 2, padding, padding / 2);
        popupWindow = new PopupWindow(labelText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public static void setText(int textRes) {
        getInstance().labelText.setText(textRes);
    }

    public static ToastHelper make(int textRes) {
        setText(textRes);
        return getInstance();
    }

    public void show() {
        if (anchor == null || anchor.getWindowToken() == null) {
            Toast.makeText(y_2.a, labelText.getText(), Toast.LENGTH_SHORT).show();
            return;
        }
        x_2.Y(lastRotation, labelText);
        popupWindow.dismiss();
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        labelText.removeCallbacks(popupWindow::dismiss);
        labelText.postDelayed(popupWindow::dismiss, 2000L);
    }
}
