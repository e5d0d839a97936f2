package callbacks;

import com.norrotro.honji.MyApplication;

import app.dialog.PermissionDialogListener;

/**
 * Listener of the permission dialogs MainActivity opens; kind 2 is the start-up Bluetooth and
 * location request. Once granted it connects a bonded gimbal, as onCreate does when the
 * permissions are already held; the scan that follows runs in the dialog's dismiss listener.
 */
public final class DialogCallback implements PermissionDialogListener {
    public final int kind;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        if (kind == 2) {
            MyApplication.instance.connectBondedGimbal();
        }
    }
}
