package app.dialog;

/**
 * Told by BluetoothLocationDialog that Bluetooth and location are both on.
 */
public interface BluetoothLocationCallback {
    void onEnabled();
}
