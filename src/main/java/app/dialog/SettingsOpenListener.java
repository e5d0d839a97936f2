/*
 * Handles taps in BluetoothLocationDialog. Index 0 opens the Bluetooth settings and index 1 opens
 * the location settings, each only while that feature is off, and any other index dismisses the
 * dialog. A tap on a row whose feature is already on does nothing, and the dialog repaints its own
 * icons when it regains focus.
 */
package app.dialog;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.norrotro.honji.MyApplication;

public final class SettingsOpenListener implements View.OnClickListener {

    public final int index;
    public final BluetoothLocationDialog owner;

    public SettingsOpenListener(BluetoothLocationDialog owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        BluetoothLocationDialog owner = this.owner;
        switch (i) {
            case 0:
                MyApplication.instance.getClass();
                if (!MyApplication.bluetoothAdapter.isEnabled()) {
                    owner.context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    return;
                }
                return;
            case 1:
                if (!owner.locationManager.isLocationEnabled()) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    owner.context.startActivity(intent);
                    return;
                }
                return;
            default:
                owner.dismiss();
                return;
        }
    }
}
