package callbacks;

import android.content.Context;

import com.norrotro.honji.model.ShootingMode;

import app.camera.CallbackHelper;
import app.dialog.PermissionDialogListener;

/**
 * What happens once the permission dialog's permissions are granted; kind 17 opens the camera
 * screen in the shooting mode it carries.
 */
public final class PermissionDialogActionHandler implements PermissionDialogListener {
    public final Context context;
    public final int kind;
    public final Object payload;

    public PermissionDialogActionHandler(Context context, int kind, Object payload) {
        this.context = context;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onGranted() {
        if (kind == 17) {
            CallbackHelper.startCameraOrRequestPermissions(context, (ShootingMode) payload);
        }
    }
}
