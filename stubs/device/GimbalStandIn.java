package device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.data.convert.DataConvertJNI;
import com.data.convert.model.GimbalAngle;
import com.data.convert.model.Mode;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the gimbal itself (a Bluetooth LE device), for running the app's Bluetooth code
 * under Robolectric's Bluetooth shadows, which a test wires to it: the test bonds a device under a
 * gimbal name, adds {@link #service} to the shadow GATT and puts {@link #accept}'s callback in
 * place of the app's.
 * <p>
 * It serves service ffe0 with the write characteristic ffe1 and the notify characteristic ffe2.
 * It reads the app's frames (72, length, command, payload, checksum, optionally behind 01 09 len)
 * and, once the app has turned notifications on through ffe2's CCCD, answers with the app's
 * notification frames (0x84, length, command, payload, checksum; payloads as in DataConvertJNI):
 * the device-info request (command 0) with its model, an angle command (2) with an angle report
 * (1) of the angle it was sent, a state command (16) with a state report (2). A state command's
 * switchMode puts it back to PAN_FOLLOW and its switchDirection back to direction 0.
 */
public final class GimbalStandIn {
	public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	public static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	public static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
	public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	public final int model;
	public final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
	public final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
			BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
			BluetoothGattCharacteristic.PERMISSION_WRITE);
	public final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
			BluetoothGattCharacteristic.PROPERTY_NOTIFY,
			BluetoothGattCharacteristic.PERMISSION_READ);
	private final Handler air = new Handler(Looper.getMainLooper());
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private volatile boolean notifying;
	private int yaw, pitch, roll, direction;
	private Mode mode = Mode.ALL_FOLLOW;

	/** model: the device-info answer (1 = M01, 3 = M0X). */
	public GimbalStandIn(int model) {
		this.model = model;
		notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(write);
		service.addCharacteristic(notify);
	}

	/**
	 * Takes the app's new GATT connection: returns the callback to put in place of the app's (it
	 * hands everything on to the app's and reads what the app writes). The link comes up on the
	 * main looper, as a real link comes up after connectGatt returns.
	 */
	public BluetoothGattCallback accept(BluetoothGatt gatt, BluetoothGattCallback appCallback) {
		this.gatt = gatt;
		this.app = appCallback;
		air.post(gatt::connect);
		return new Relay();
	}

	/** Presses the shutter key: a 0xCC key frame. */
	public void pressKey() {
		send(new byte[]{(byte) 0xCC, 3, 1, 1, 0, 0x33});
	}

	/** Switches off: the GATT link drops and the system reports the lost link. */
	public void turnOff(Context context) {
		notifying = false;
		gatt.disconnect();
		context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
				.putExtra(BluetoothDevice.EXTRA_DEVICE, gatt.getDevice()));
	}

	private void receive(byte[] data) {
		if (data.length > 3 && data[0] == 1 && data[1] == 9 && (data[2] & 0xff) == data.length - 3) {
			data = Arrays.copyOfRange(data, 3, data.length);
		}
		if (data.length < 4 || data[0] != 72 || (data[1] & 0xff) != data.length
				|| checksum(data) != data[data.length - 1]) {
			return;
		}
		byte[] payload = Arrays.copyOfRange(data, 3, data.length - 1);
		switch (data[2]) {
			case 0:
				answer(0, new byte[]{(byte) model});
				break;
			case 2:
				GimbalAngle angle = DataConvertJNI.convertAngle2(payload);
				yaw = angle.yaw;
				pitch = angle.pitch;
				roll = angle.roll;
				answer(1, new byte[]{(byte) (yaw >> 8), (byte) yaw, (byte) (pitch >> 8), (byte) pitch,
						(byte) (roll >> 8), (byte) roll});
				break;
			case 16:
				if (payload[0] != 0) {
					mode = Mode.PAN_FOLLOW;
				}
				if (payload[1] != 0) {
					direction = 0;
				}
				answer(2, new byte[]{(byte) mode.ordinal(), (byte) direction});
				break;
		}
	}

	private void answer(int command, byte[] payload) {
		byte[] frame = new byte[payload.length + 4];
		frame[0] = (byte) 0x84;
		frame[1] = (byte) frame.length;
		frame[2] = (byte) command;
		System.arraycopy(payload, 0, frame, 3, payload.length);
		frame[frame.length - 1] = checksum(frame);
		send(frame);
	}

	/** The app's frame checksum: XOR of the bytes between the first and the last, plus the first payload byte. */
	private static byte checksum(byte[] frame) {
		byte sum = 0;
		for (int i = 1; i < frame.length - 1; i++) {
			sum ^= frame[i];
		}
		return frame.length > 4 ? (byte) (sum + frame[3]) : sum;
	}

	private void send(byte[] frame) {
		if (!notifying) {
			return;
		}
		air.post(() -> {
			notify.setValue(frame);
			app.onCharacteristicChanged(gatt, notify);
		});
	}

	private final class Relay extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			app.onConnectionStateChange(g, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			app.onServicesDiscovered(g, status);
		}

		@Override
		public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
			app.onMtuChanged(g, mtu, status);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
			if (descriptor.getCharacteristic() == notify && descriptor.getUuid().equals(CCCD)) {
				notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			}
			app.onDescriptorWrite(g, descriptor, status);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
			app.onCharacteristicRead(g, characteristic, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
			app.onCharacteristicWrite(g, characteristic, status);
			if (characteristic == write) {
				receive(characteristic.getValue());
			}
		}
	}
}
