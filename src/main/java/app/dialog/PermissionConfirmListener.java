/*
 * Handles the confirm and close buttons of a PermissionDialog, chosen by the action code. Action 0
 * reads the dialog's switches. If the switches needed for the current mode are on, it dismisses
 * the dialog and then calls the listener's onGranted; otherwise it usually shows a snackbar. The
 * needed switches depend on cameraPermissions and launchedFromMain. Any other action dismisses the
 * dialog, and for a Bluetooth dialog whose permissions are granted it first asks the application
 * to connect the bonded gimbal.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import ui.binding.ApplyPermissionBinding;
import com.hjq.permissions.XXPermissions;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.PermissionDefine;
import app.ui.widget.CustomSnackbar;

public final class PermissionConfirmListener implements View.OnClickListener {
    public final PermissionDialog dialog;
    public final int action;

    public PermissionConfirmListener(PermissionDialog permissionDialog, int i) {
        this.action = i;
        this.dialog = permissionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PermissionDialog permissionDialog = this.dialog;
        switch (i) {
            case 0:
                ApplyPermissionBinding applyPermissionBinding = permissionDialog.binding;
                // Camera mode opened from main needs only groupTwo. If groupTwo is unchecked, the
                // click returns without a snackbar.
                if (permissionDialog.cameraPermissions) {
                    if (permissionDialog.launchedFromMain) {
                        if (((Switch) applyPermissionBinding.groupTwo).isChecked()) {
                            // The dialog closes before onGranted runs. With no listener set, the
                            // click only dismisses the dialog.
                            permissionDialog.dismiss();
                            PermissionDialogListener permissionDialogListener = permissionDialog.listener;
                            if (permissionDialogListener != null) {
                                permissionDialogListener.onGranted();
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (((Switch) applyPermissionBinding.optionOne).isChecked() && ((Switch) applyPermissionBinding.optionFour).isChecked()) {
                        if (((Switch) applyPermissionBinding.groupTwo).isChecked()) {
                            permissionDialog.dismiss();
                            PermissionDialogListener permissionDialogListener2 = permissionDialog.listener;
                            if (permissionDialogListener2 != null) {
                                permissionDialogListener2.onGranted();
                                return;
                            }
                            return;
                        }
                        CustomSnackbar.make(applyPermissionBinding.getRootLayout(), R.string.权限未开无法使用相机).show();
                        return;
                    } else {
                        CustomSnackbar.make(applyPermissionBinding.getRootLayout(), R.string.权限未开无法使用相机).show();
                        return;
                    }
                } else if (((Switch) applyPermissionBinding.optionOne).isChecked() && ((Switch) applyPermissionBinding.optionFour).isChecked()) {
                    permissionDialog.dismiss();
                    PermissionDialogListener permissionDialogListener3 = permissionDialog.listener;
                    if (permissionDialogListener3 != null) {
                        permissionDialogListener3.onGranted();
                        return;
                    }
                    return;
                } else {
                    CustomSnackbar.make(applyPermissionBinding.getRootLayout(), R.string.权限未开无法使用蓝牙).show();
                    return;
                }
            default:
                // In camera mode the close button only dismisses the dialog.
                if (!permissionDialog.cameraPermissions) {
                    String[] bluetooth = PermissionDefine.getBluetooth();
                    Context context = permissionDialog.context;
                    // A null Bluetooth permission list means only location is checked. Otherwise
                    // both the Bluetooth and the location groups must be granted before
                    // connectBondedGimbal runs.
                    if (bluetooth == null) {
                        if (XXPermissions.isGranted(context, PermissionDefine.getLocation())) {
                            MyApplication.instance.connectBondedGimbal();
                        }
                    } else if (XXPermissions.isGranted(context, PermissionDefine.getBluetooth()) && XXPermissions.isGranted(context, PermissionDefine.getLocation())) {
                        MyApplication.instance.connectBondedGimbal();
                    }
                }
                // The dialog is dismissed on every path through this branch, whether or not a
                // connection was attempted.
                permissionDialog.dismiss();
                return;
        }
    }
}
