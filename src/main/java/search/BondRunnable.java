package search;

import android.bluetooth.BluetoothDevice;

/**
 * Posted by ClickActionListener 300 ms after the bond of an already bonded gimbal was removed:
 * kind 0 pairs the device again.
 */
public final class BondRunnable implements Runnable {
    public final int kind;
    public final BluetoothDevice device;

    public BondRunnable(int kind, BluetoothDevice device) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public void run() {
        if (kind == 0) {
            device.createBond();
        }
    }
}
