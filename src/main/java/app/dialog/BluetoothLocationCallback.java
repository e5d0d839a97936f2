package app.dialog;

/**
 * The listener that BluetoothLocationDialog's caller leaves with it.
 */
public interface BluetoothLocationCallback {
}
