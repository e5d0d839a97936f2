package androidx.activity;

import android.location.LocationManager;

import com.norrotro.honji.MyApplication;

import app.dialog.BluetoothLocationDialog;
import app.dialog.ModeSelectDialog;

/**
 * Delayed tasks told apart by kind: 28 closes BluetoothLocationDialog once Bluetooth and location
 * are both on and tells its callback, 29 hides the gimbal-mode tip.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28:
                BluetoothLocationDialog dialog = (BluetoothLocationDialog) target;
                LocationManager locationManager = dialog.locationManager;
                if (MyApplication.bluetoothAdapter.isEnabled() && locationManager.isLocationEnabled()) {
                    dialog.dismiss();
                    if (dialog.callback != null) {
                        dialog.callback.onEnabled();
                    }
                }
                return;
            case 29:
                ((ModeSelectDialog) target).dismiss();
                return;
            default:
        }
    }
}
