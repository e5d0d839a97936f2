package app.dialog;

import android.widget.CompoundButton;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.norrotro.honji.model.PermissionDefine;

import app.player.TaggedHandler;
import app.service.CallbackAdapter;

/**
 * Asks for the permission behind a PermissionDialog switch when the user turns it on: index 0 the
 * first switch (camera, or Bluetooth), 1 the second (microphone, or location), 2 the third
 * (storage). The answer comes back to TaggedHandler (tag 27 for the first switch, 28 for the
 * third) or to CallbackAdapter (the second), which check or lock the switch.
 */
public final class PermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionDialog dialog;
    public final int index;

    public PermissionSwitchListener(PermissionDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        String[] permissions;
        OnPermissionCallback callback;
        switch (index) {
            case 0:
                permissions = dialog.cameraPermissions ? PermissionDefine.getCamera() : PermissionDefine.getBluetooth();
                callback = new TaggedHandler(27, this);
                break;
            case 1:
                permissions = dialog.cameraPermissions ? PermissionDefine.getRecordAudio() : PermissionDefine.getLocation();
                callback = new CallbackAdapter(this);
                break;
            default:
                permissions = PermissionDefine.getStorage();
                callback = new TaggedHandler(28, this);
                break;
        }
        if (permissions == null || XXPermissions.isGranted(dialog.context, permissions)) {
            return;
        }
        XXPermissions.with(dialog.context).permission(permissions).request(callback);
    }
}
