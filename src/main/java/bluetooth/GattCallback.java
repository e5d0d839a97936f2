/*
 * Drives the setup of a GATT connection and decodes the data the device then notifies. A
 * successful connect starts service discovery. onServicesDiscovered picks the read and write
 * characteristics from one service and requests an MTU, and onMtuChanged then enables
 * notifications. The descriptor write leads to one read, and its completion calls setupDone, which
 * marks the manager ready and may ask the gimbal for its device info. State is shared through the
 * BleManager's fields, the GimbalCommandSender singleton and MyApplication.deviceType, which also
 * decides how onCharacteristicChanged parses each packet.
 */
package bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.data.convert.DataConvertJNI;
import com.data.convert.model.DeviceInfo;
import com.data.convert.model.GimbalAngle;
import com.data.convert.model.GimbalState;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.utils.FileLogger;
import com.norrotro.honji.utils.GimbalCommandSender;

import appcompat.PreferenceStore;
import org.greenrobot.eventbus.EventBus;
import app.gimbal.GimbalListener;
import worker.CommandThread;

import java.util.List;
import java.util.UUID;

public final class GattCallback extends BluetoothGattCallback
{
    /** The Client Characteristic Configuration descriptor, which turns notifications on. */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Owner of the connection state; the callbacks write their flags and characteristics here
     * rather than keeping their own.
     */
    public final BleManager manager;
    
    public GattCallback(final BleManager manager) {
        super();
        this.manager = manager;
    }
    
    @Override
    public final void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        com.bumptech.glide.c_2.m(3, "连接状态", status);
        final BleManager manager = this.manager;
        // A non-zero status (0 is GATT_SUCCESS) closes the connection and clears both flags
        // whatever newState says, so sendData stops at once.
        if (status != 0) {
            com.bumptech.glide.c_2.l(3, "gatt 连接失败");
            gatt.close();
            manager.connected = false;
            manager.ready = false;
            return;
        }
        // 2 and 0 are BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED; the connecting and
        // disconnecting states change nothing here.
        if (newState == 2) {
            com.bumptech.glide.c_2.m(3, "gatt连接成功", status, newState);
            this.manager.connected = true;
            // ready stays false here; it is set only once the setup chain reaches setupDone.
            gatt.discoverServices();
        }
        else {
            if (newState == 0) {
                com.bumptech.glide.c_2.n("gatt断开成功");
                // After close this BluetoothGatt cannot be used again, so reconnecting needs a new
                // one.
                gatt.close();
                this.manager.connected = false;
                this.manager.ready = false;
            }
        }
    }

    @Override
    public final void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
        super.onMtuChanged(gatt, mtu, status);
        // On a failed MTU change none of the later steps run, so ready stays false and sendData
        // keeps dropping data.
        if (status == 0) {
            com.bumptech.glide.c_2.m(4, "onMtuChanged", mtu);
            // A missing write characteristic is only logged; setup goes on, and sendData later
            // returns early because writeCharacteristic is null.
            if (manager.writeCharacteristic == null) {
                com.bumptech.glide.c_2.z("未找到WRITE特征");
                FileLogger.appendLog("未找到WRITE特征", true);
            }
            final BluetoothGattCharacteristic readCharacteristic = manager.readCharacteristic;
            // With no read characteristic there is nothing to subscribe to or read, so setup ends
            // here.
            if (readCharacteristic == null) {
                com.bumptech.glide.c_2.z("未找到READ特征");
                FileLogger.appendLog("未找到READ特征", true);
                setupDone();
                return;
            }
            // Android runs one GATT operation at a time and refuses the next while one is
            // pending, so each step below starts from the callback of the one before: the
            // notification descriptor (CCCD) of the read characteristic, then one read of it.
            // This uses manager.gatt, not the callback's gatt, so both must refer to the same
            // connection.
            manager.gatt.setCharacteristicNotification(readCharacteristic, true);
            // Without a CCCD, notifications cannot be switched on at the device, so the chain
            // skips straight to the read.
            final BluetoothGattDescriptor cccd = readCharacteristic.getDescriptor(CCCD);
            if (cccd == null) {
                readOnce();
                return;
            }
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // writeDescriptor returns false when the write could not be started; no
            // onDescriptorWrite would follow, so the read starts here instead of stalling the
            // chain.
            if (!manager.gatt.writeDescriptor(cccd)) {
                readOnce();
            }
        }
    }

    @Override
    public final void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        // Continues with the read whatever the status, so a refused CCCD write does not stop
        // setup.
        readOnce();
    }

    @Override
    public final void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        // Finishes setup whatever the status and ignores the value read; any later read completion
        // would call setupDone again.
        setupDone();
    }

    /**
     * Only reached after onMtuChanged has confirmed that manager.readCharacteristic is not null.
     */
    private void readOnce() {
        // If the read cannot be started no onCharacteristicRead follows, so setup is finished
        // directly.
        if (!manager.gatt.readCharacteristic(manager.readCharacteristic)) {
            setupDone();
        }
    }

    /**
     * Last step of the setup chain; from here on sendData accepts data.
     */
    private void setupDone() {
        this.manager.ready = true;
        if (MyApplication.deviceType != DeviceType.Q18) {
            // ask the gimbal for its device info
            GimbalCommandSender sender = GimbalCommandSender.getInstance();
            // Cleared again in onCharacteristicChanged when a command-0 frame with the device info
            // arrives.
            sender.awaitingDeviceInfo = true;
            byte[] command = {72, 4, 0, (byte) 4};
            new CommandThread(sender, command, 2).start();
        }
    }

    @Override
    public final void onServicesDiscovered(final BluetoothGatt bluetoothGatt, final int n) {
        super.onServicesDiscovered(bluetoothGatt, n);
        // 0 is GATT_SUCCESS; on any other status nothing is set and no MTU request follows.
        if (n == 0) {
            BluetoothGattService gimbalService = null;
            // Clears handles from an earlier connection so a device lacking one of them does not
            // keep a stale one.
            this.manager.readCharacteristic = null;
            this.manager.writeCharacteristic = null;
            // Reads the services from manager.gatt rather than from the callback's argument, so
            // both must be the same connection.
            for (final BluetoothGattService bluetoothGattService : this.manager.gatt.getServices()) {
                Object[] array = new Object[1];
                final String s = "gatt service uuid=" + bluetoothGattService.getUuid().toString();
                array[0] = s;
                com.bumptech.glide.c_2.z(array);
                FileLogger.appendLog(s, true);
                // UUID.toString gives lowercase hex, so the lowercase literal matches; the search
                // stops at the first matching service.
                if ("0000ffe0-0000-1000-8000-00805f9b34fb".equals(bluetoothGattService.getUuid().toString())) {
                    gimbalService = bluetoothGattService;
                    break;
                }
            }
            // Without the service the chain stops before the MTU request, so ready stays false.
            if (gimbalService == null) {
                com.bumptech.glide.c_2.z("未找到gatt服务");
                FileLogger.appendLog("未找到gatt服务", true);
                return;
            }
            // Both characteristics are searched in one pass; if a UUID appears twice the later
            // characteristic wins.
            for (final BluetoothGattCharacteristic bluetoothGattCharacteristic : gimbalService.getCharacteristics()) {
                Object[] array = new Object[1];
                final String s2 = "gatt characteristic uuid=" + bluetoothGattCharacteristic.getUuid().toString();
                array[0] = s2;
                com.bumptech.glide.c_2.z(array);
                FileLogger.appendLog(s2, true);
                if (bluetoothGattCharacteristic.getUuid().toString().equals("0000ffe2-0000-1000-8000-00805f9b34fb")) {
                    this.manager.readCharacteristic = bluetoothGattCharacteristic;
                }
                if (bluetoothGattCharacteristic.getUuid().toString().equals("0000ffe1-0000-1000-8000-00805f9b34fb")) {
                    this.manager.writeCharacteristic = bluetoothGattCharacteristic;
                }
            }
            // The result arrives in onMtuChanged, which continues the setup.
            bluetoothGatt.requestMtu(200);
        }
    }
    
    @Override
    public final void onCharacteristicWrite(final BluetoothGatt bluetoothGatt, final BluetoothGattCharacteristic bluetoothGattCharacteristic, final int n) {
        super.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, n);
        String str;
        // 3 is GATT_WRITE_NOT_PERMITTED and 257 is GATT_FAILURE; only these two are logged, while
        // success and every other status pass silently.
        if (n == 3) {
            str = "写入失败！没有权限";
            com.bumptech.glide.c_2.z(str);
        }
        else {
            if (n == 257) {
                str = "写入失败！";
                com.bumptech.glide.c_2.z(str);
            }
            else {
                return;
            }
        }
        FileLogger.appendLog(str, true);
    }

    @Override
    public final void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        byte[] data = characteristic.getValue();
        GimbalCommandSender sender = GimbalCommandSender.getInstance();
        x_2.d(data);
        // Read once so both debounce checks below compare against the same time.
        long now = System.currentTimeMillis();
        // Q18 and GIMBAL_AI send key events; every other device type sends 0x84 frames with
        // angles, state and device info.
        if (MyApplication.deviceType != DeviceType.Q18 && MyApplication.deviceType != DeviceType.GIMBAL_AI) {
            // strip the 02 08 <length> wrapper
            if (data.length >= 7 && data[0] == 2 && data[1] == 8 && data[2] == data.length - 3) {
                int innerLength = data.length - 3;
                byte[] inner = new byte[innerLength];
                System.arraycopy(data, 3, inner, 0, innerLength);
                data = inner;
            }
            // frame: 0x84, total length, command, payload, checksum
            if (data.length >= 4 && data[0] == -124) {
                // Masked to 0–255 so a length byte above 127 compares as positive; since it must
                // equal data.length, which is at least 4, payloadLength is never negative.
                int frameLength = data[1] & 0xff;
                if (frameLength == data.length) {
                    byte command = data[2];
                    byte checksum = 0;
                    // XOR of every byte between the 0x84 header and the checksum: length, command
                    // and payload.
                    for (int i = 1; i < data.length - 1; i++) {
                        checksum ^= data[i];
                    }
                    // Four bytes are not payload: header, length, command and checksum.
                    int payloadLength = frameLength - 4;
                    byte[] payload = new byte[payloadLength];
                    // The first payload byte is added on top of the XOR in byte arithmetic that
                    // wraps. Example: 84 05 01 10 cs gives 05^01^10 = 0x14, plus 0x10 = 0x24, so
                    // cs must be 0x24; a 4-byte frame has no payload and its checksum is the plain
                    // XOR.
                    if (payloadLength > 0) {
                        System.arraycopy(data, 3, payload, 0, payloadLength);
                        checksum += payload[0];
                    }
                    // A bad checksum drops the whole frame after logging it.
                    if (checksum != data[data.length - 1]) {
                        String message = "校验不通过：" + x_2.d(data);
                        com.bumptech.glide.c_2.n(message);
                        FileLogger.appendLog(message, true);
                        return;
                    }
                    // Device info: models 1 and 3 switch and persist the device type; any other
                    // model leaves it as it was.
                    if (command == 0) {
                        sender.awaitingDeviceInfo = false;
                        DeviceInfo info = DataConvertJNI.convertDevice(payload);
                        com.bumptech.glide.c_2.z(new Object[]{info});
                        int model = info.model;
                        if (model == 1) {
                            MyApplication.deviceType = DeviceType.M01;
                            PreferenceStore.getInstance().save(MyApplication.deviceType);
                            return;
                        }
                        if (model == 3) {
                            MyApplication.deviceType = DeviceType.M0X;
                            PreferenceStore.getInstance().save(MyApplication.deviceType);
                        }
                        return;
                    }
                    List<GimbalListener> listeners = sender.listeners;
                    // Commands 1 and 4 both yield an angle, through different converters, kept in
                    // lastAngle; command 2 is only passed on. Other commands with a valid checksum
                    // are dropped without a log, and null listeners are skipped.
                    if (command == 1) {
                        GimbalAngle angle = DataConvertJNI.convertAngle(payload);
                        sender.lastAngle = angle;
                        for (GimbalListener listener : listeners) {
                            if (listener != null) {
                                listener.onAngleChanged(angle);
                            }
                        }
                    } else if (command == 2) {
                        GimbalState state = DataConvertJNI.convertState(payload);
                        com.bumptech.glide.c_2.z(new Object[]{x_2.d(data), state});
                        for (GimbalListener listener : listeners) {
                            if (listener != null) {
                                listener.onStateChanged(state);
                            }
                        }
                    } else if (command == 4) {
                        GimbalAngle angle = DataConvertJNI.convertAngle2(payload);
                        sender.lastAngle = angle;
                        com.bumptech.glide.c_2.z(new Object[]{angle});
                        for (GimbalListener listener : listeners) {
                            if (listener != null) {
                                listener.onAngleChanged(angle);
                            }
                        }
                    }
                    return;
                }
            }
            // Reached when the data does not start with 0x84, is shorter than 4 bytes, or its
            // length byte differs from its size.
            String message = "未知数据：" + x_2.d(data);
            com.bumptech.glide.c_2.n(message);
            FileLogger.appendLog(message, true);
        } else {
            // strip the 02 08 <length> wrapper
            if (data.length >= 7 && data[0] == 2 && data[1] == 8 && data[2] == data.length - 3) {
                int innerLength = data.length - 3;
                byte[] inner = new byte[innerLength];
                System.arraycopy(data, 3, inner, 0, innerLength);
                data = inner;
            }
            // key events; repeats within 500 ms are ignored
            if (data.length >= 6 && data[0] == -52 && data[1] == 3 && data[2] == 1) {
                // The time is stored even when the event is suppressed, so a stream of packets
                // less than 500 ms apart posts once. Example: packets at 0, 300 and 700 ms post
                // only at 0, since the gaps are 300 and 400 ms.
                if (now - sender.lastButtonTime > 500L) {
                    EventBus.getDefault().post(new EventMessage(301));
                }
                sender.lastButtonTime = now;
            } else if (data.length >= 6 && data[0] == -52 && data[1] == 5) {
                if (now - sender.lastKeyTime > 500L) {
                    byte key = data[2];
                    if (key == 2) {
                        EventBus.getDefault().post(new EventMessage(302));
                    } else if (key == 4) {
                        EventBus.getDefault().post(new EventMessage(303));
                    }
                }
                sender.lastKeyTime = now;
            }
        }
    }
}
