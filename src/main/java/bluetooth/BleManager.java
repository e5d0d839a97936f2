/*
 * Holds the shared state of one Bluetooth LE GATT connection: the gatt handle, the read and write
 * characteristics, and the connected and ready flags that the GattCallback it creates sets during
 * setup. sendData writes through these handles, and getInstance lazily creates one shared
 * instance.
 */
package bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * android蓝牙连接
 */
public final class BleManager 
{
    public BluetoothGattCharacteristic readCharacteristic;
    public BluetoothGattCharacteristic writeCharacteristic;
    public static BleManager instance;
    public boolean connected;
    public final GattCallback gattCallback;
    public BluetoothGatt gatt;
    public boolean ready;

    public BleManager() {
        super();
        gattCallback = new GattCallback(this);
        connected = false;
        ready = false;
    }
    
    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }
    
    /**
     * Drops the bytes without notice until setup has finished and both handles exist.
     */
    public final void sendData(final byte[] value) {
        if (!ready || !connected) {
            return;
        }
        if (writeCharacteristic == null) {
            return;
        }
        if (gatt == null) {
            return;
        }
        writeCharacteristic.setValue(value);
        gatt.writeCharacteristic(writeCharacteristic);
    }
}
