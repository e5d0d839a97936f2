/*
 * Click handler for the Bluetooth list screen, where kind picks the action. Kind 0 finishes the
 * activity. Any other kind calls createBond on the activity's device and passes the boolean it
 * returns, with a message string, to c_2.m.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.BluetoothListActivity;

public final class BluetoothClickListener implements View.OnClickListener {
    public final int kind;
    public final BluetoothListActivity activity;

    public BluetoothClickListener(BluetoothListActivity bluetoothListActivity, int i) {
        this.kind = i;
        this.activity = bluetoothListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = BluetoothListActivity.CLASS_INIT;
                x_2.j(this.activity, "this$0");
                this.activity.finish();
                return;
            default:
                int i2 = BluetoothListActivity.CLASS_INIT;
                x_2.j(this.activity, "this$0");
                // device is read at click time, so whatever value the activity holds then is the
                // one bonded.
                BluetoothDevice bluetoothDevice = this.activity.device;
                // With device null, no bond is attempted and the click ends in a throw.
                if (bluetoothDevice != null) {
                    com.bumptech.glide.c_2.m(4, "开始配对", bluetoothDevice.createBond());
                    return;
                } else {
                    x_2.f0("device");
                    throw null;
                }
        }
    }
}
