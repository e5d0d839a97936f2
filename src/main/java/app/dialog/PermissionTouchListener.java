/*
 * Watches touches on the three permission switches of a PermissionDialog: action 0 reads
 * optionOne, 1 reads optionFour and any other value reads groupTwo. On the first touch of a press,
 * a checked switch only shows a snackbar. An unchecked switch that is not clickable shows a
 * different snackbar and opens the system permission screen through XXPermissions. Every branch
 * returns false, so the event is never consumed and the switch still gets its normal touch
 * handling.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import ui.binding.ApplyPermissionBinding;
import com.hjq.permissions.XXPermissions;
import com.norrotro.honji.gimbal.R;
import app.ui.widget.CustomSnackbar;

public final class PermissionTouchListener implements View.OnTouchListener {
    public final PermissionDialog dialog;
    public final int action;

    public PermissionTouchListener(PermissionDialog permissionDialog, int i) {
        this.action = i;
        this.dialog = permissionDialog;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.action;
        PermissionDialog permissionDialog = this.dialog;
        switch (i) {
            case 0:
                // Action 0 is MotionEvent.ACTION_DOWN, so this runs once per press and not on move
                // or up events.
                if (motionEvent.getAction() == 0) {
                    boolean isChecked = ((Switch) permissionDialog.binding.optionOne).isChecked();
                    ApplyPermissionBinding applyPermissionBinding = permissionDialog.binding;
                    // A checked switch gets only a snackbar here; the settings screen is not
                    // opened.
                    if (isChecked) {
                        CustomSnackbar.make(applyPermissionBinding.getRootLayout(), R.string.前往系统关闭GimbalShow权限).show();
                    } else if (!((Switch) applyPermissionBinding.optionOne).isClickable()) {
                        CustomSnackbar.make(permissionDialog.binding.getRootLayout(), R.string.前往系统开启GimbalShow权限).show();
                        XXPermissions.startPermissionActivity(permissionDialog.context);
                    }
                }
                // Returning false lets the switch's own onTouchEvent process the same event.
                return false;
            case 1:
                // Same handling as action 0, applied to optionFour.
                if (motionEvent.getAction() == 0) {
                    boolean isChecked2 = ((Switch) permissionDialog.binding.optionFour).isChecked();
                    ApplyPermissionBinding applyPermissionBinding2 = permissionDialog.binding;
                    if (isChecked2) {
                        CustomSnackbar.make(applyPermissionBinding2.getRootLayout(), R.string.前往系统关闭GimbalShow权限).show();
                    } else if (!((Switch) applyPermissionBinding2.optionFour).isClickable()) {
                        CustomSnackbar.make(permissionDialog.binding.getRootLayout(), R.string.前往系统开启GimbalShow权限).show();
                        XXPermissions.startPermissionActivity(permissionDialog.context);
                    }
                }
                return false;
            default:
                // Same handling, applied to groupTwo.
                if (motionEvent.getAction() == 0) {
                    boolean isChecked3 = ((Switch) permissionDialog.binding.groupTwo).isChecked();
                    ApplyPermissionBinding applyPermissionBinding3 = permissionDialog.binding;
                    if (isChecked3) {
                        CustomSnackbar.make(applyPermissionBinding3.getRootLayout(), R.string.前往系统关闭GimbalShow权限).show();
                    } else if (!((Switch) applyPermissionBinding3.groupTwo).isClickable()) {
                        CustomSnackbar.make(permissionDialog.binding.getRootLayout(), R.string.前往系统开启GimbalShow权限).show();
                        XXPermissions.startPermissionActivity(permissionDialog.context);
                    }
                }
                return false;
        }
    }
}
