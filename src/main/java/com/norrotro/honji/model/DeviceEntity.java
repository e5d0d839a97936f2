package com.norrotro.honji.model;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

/**
 * A device found by the Bluetooth scan. Its destroy timer runs onExpired when the device has not
 * been seen for DESTROY_DELAY_MS; the timer is paused while a dialog covers the list.
 */
public class DeviceEntity {
    public static final long DESTROY_DELAY_MS = 10_000L;

    public final BluetoothDevice bluetoothDevice;
    private final Runnable onExpired;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DeviceEntity(BluetoothDevice bluetoothDevice, Runnable onExpired) {
        this.bluetoothDevice = bluetoothDevice;
        this.onExpired = onExpired;
    }

    /** Starts the timer again from the full delay (also when the device is seen again). */
    public void resumeDestroyTimer() {
        handler.removeCallbacks(onExpired);
        handler.postDelayed(onExpired, DESTROY_DELAY_MS);
    }

    public void pauseDestroyTimer() {
        handler.removeCallbacks(onExpired);
    }
}
