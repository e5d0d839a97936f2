package app.dialog;

/**
 * Told by PermissionDialog's confirm button that the permissions the dialog asks for are granted.
 */
public interface PermissionDialogListener {
    void onGranted();
}
