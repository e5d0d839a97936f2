package callbacks;

import app.dialog.PermissionDialogListener;

/**
 * Listener of the permission dialogs MainActivity opens; kind 2 is the start-up Bluetooth and
 * location request, whose follow-up (the gimbal scan) runs in the dialog's dismiss listener.
 */
public final class DialogCallback implements PermissionDialogListener {
    public final int kind;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onGranted() {
    }
}
