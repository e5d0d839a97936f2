package callbacks;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.activity.SearchActivity;
import com.norrotro.honji.model.ShootingMode;

import app.camera.CallbackHelper;
import app.dialog.BluetoothLocationDialog;
import app.dialog.PermissionDialogListener;
import app.home.HomeFragment;
import app.home.ListenerStub;

/**
 * What happens once the permission dialog's permissions are granted; kind 16 switches
 * MainActivity to the tab whose button was tapped (payload), kind 17 opens the camera
 * screen in the shooting mode it carries. Kind 18 (the home connect button) opens the device
 * search when Bluetooth and location are on, else asks to switch them on first.
 */
public final class PermissionDialogActionHandler implements PermissionDialogListener {
    public final Context context;
    public final LocationManager locationManager;
    public final int kind;
    public final Object payload;

    public PermissionDialogActionHandler(Context context, int kind, Object payload) {
        this.context = context;
        this.locationManager = null;
        this.kind = kind;
        this.payload = payload;
    }

    public PermissionDialogActionHandler(LocationManager locationManager, int kind, Object payload) {
        this.context = null;
        this.locationManager = locationManager;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onGranted() {
        if (kind == 16) {
            ((MainActivity) context).switchTab(((View) payload).getId());
        } else if (kind == 17) {
            CallbackHelper.startCameraOrRequestPermissions(context, (ShootingMode) payload);
        } else if (kind == 18) {
            HomeFragment fragment = (HomeFragment) payload;
            if (locationManager.isLocationEnabled() && MyApplication.bluetoothAdapter.isEnabled()) {
                fragment.startActivity(new Intent(fragment.getContext(), SearchActivity.class));
            } else {
                BluetoothLocationDialog dialog = new BluetoothLocationDialog(fragment.requireContext());
                dialog.callback = new ListenerStub(fragment, 0);
                dialog.show();
            }
        }
    }
}
