package toast;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;

import java.lang.ref.WeakReference;

/**
 * A toast that turns with the device. The message shows in a popup over the screen in front, its
 * label rotated to the orientation bucket in lastRotation, and hides after SHOW_MS. With no screen
 * in front known yet, the message goes to a plain Toast.
 */
public final class ToastHelper {
    public static final long SHOW_MS = 2000L;

    public static final ToastHelper panoramicCallback = new ToastHelper();
    public static final PopupWindow popupWindow = new PopupWindow(panoramicCallback.labelText,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    /** The orientation bucket the label was last turned to. */
    public static int lastRotation;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable hideTask = popupWindow::dismiss;
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    static {
        y_2.a.registerActivityLifecycleCallbacks(new ResumedActivityTracker());
    }

    public final TextView labelText;

    private ToastHelper() {
        labelText = new TextView(y_2.a);
        labelText.setTextColor(Color.WHITE);
        int padding = (int) x_2.p(12.0f);
        labelText.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(x_2.p(8.0f));
        labelText.setBackground(background);
    }

    public static ToastHelper getInstance() {
        return panoramicCallback;
    }

    /** Sets the message; show() then shows it. */
    public static ToastHelper setText(int stringRes) {
        panoramicCallback.labelText.setText(stringRes);
        return panoramicCallback;
    }

    public static ToastHelper make(int stringRes) {
        return setText(stringRes);
    }

    public void show() {
        Activity activity = resumed.get();
        if (activity == null) {
            Toast.makeText(y_2.a, labelText.getText(), Toast.LENGTH_SHORT).show();
            return;
        }
        labelText.setRotation(x_2.B(lastRotation));
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, SHOW_MS);
    }

    /** Keeps the activity in front, and takes the popup down when it leaves. */
    private static final class ResumedActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            resumed = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (resumed.get() == activity) {
                handler.removeCallbacks(hideTask);
                popupWindow.dismiss();
                resumed = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
