/*
 * Builds gimbal command frames, hands them to BleManager, and holds shared gimbal state in a
 * singleton created on first use. Frames starting with 72 carry their length at byte 1 and an
 * XOR-based checksum in the last byte; wrapWithHeader prefixes them on every device type except
 * M01. Frames bracketed by -52 and 51 carry an additive checksum at byte 7 and are wrapped only on
 * GIMBAL_AI. Angle, speed and state frames go out three times through RepeatSendThread, while
 * position and control frames are sent once.
 */
package com.norrotro.honji.utils;

import com.data.convert.DataConvertJNI;
import com.data.convert.model.GimbalAngle;
import com.data.convert.model.SetGimbalState;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.DeviceType;

import java.util.concurrent.CopyOnWriteArrayList;

import app.gimbal.GimbalListener;
import bluetooth.BleManager;

public final class GimbalCommandSender {
	public static GimbalCommandSender instance;
	public long lastCommandTime;
	public long lastAngleTime;
	/**
	 * Copy-on-write, so a listener may remove itself while GattCallback walks the list.
	 */
	public final CopyOnWriteArrayList<GimbalListener> listeners = new CopyOnWriteArrayList<>();
	/** The gimbal's last reported angle (GattCallback), where a tracker's follower starts. */
	public volatile GimbalAngle lastAngle = new GimbalAngle();
	public boolean enabled = true;
	/** Set while the device-info request is unanswered (GattCallback, CommandThread). */
	public volatile boolean awaitingDeviceInfo;
	/** When GattCallback last saw the 0xCC shutter key and the other keys (500 ms debounce). */
	public long lastButtonTime;
	public long lastKeyTime;

	public static GimbalCommandSender getInstance() {
		if (instance == null) {
			instance = new GimbalCommandSender();
		}
		return instance;
	}

	public static void sendAngle(GimbalAngle gimbalAngle) {
		byte[] dt = new byte[13];
		dt[0] = 72;
		dt[1] = (byte) dt.length;
		dt[2] = 2;
		byte[] bytes = DataConvertJNI.angleConvertByte(gimbalAngle);
		// The converted bytes land at offsets 3 to 11, so more than 9 makes arraycopy throw; the
		// last byte is kept for the checksum.
		System.arraycopy(bytes, 0, dt, 3, bytes.length);
		byte sum = 0;

		// The checksum is computed before wrapping, so the header bytes are not covered.
		for (int j = 1; j < dt.length - 1; j++)
			sum = (byte) (sum ^ dt[j]);
		sum = (byte) (sum + dt[3]);
		dt[dt.length - 1] = sum;

		if (MyApplication.deviceType != DeviceType.M01) {
			dt = wrapWithHeader(dt);
		}

		new RepeatSendThread(dt).start();
	}

	public static void sendSpeedCommand(int speed) {
		byte[] data = new byte[9];
		data[0] = -52;
		data[1] = 3;
		data[2] = -128;
		data[3] = -128;
		data[4] = (byte) speed;
		data[5] = 32;
		data[6] = 0;
		// The checksum uses the byte-truncated speed: speed 10 gives -273 + 10 = -263, stored as
		// -7. Speeds above 127 wrap negative in byte 4.
		data[7] = (byte) (-273 + data[4] + data[6]);
		data[8] = 51;

		if (MyApplication.deviceType == DeviceType.GIMBAL_AI) {
			data = wrapWithHeader(data);
		}

		RepeatSendThread thread = new RepeatSendThread(data);
		thread.start();
	}

	public static void sendGimbalState(SetGimbalState setGimbalState) {
		byte[] dt = new byte[9];
		dt[0] = 72;
		dt[1] = (byte) dt.length;
		dt[2] = 16;
		byte[] bytes = DataConvertJNI.setStateConvertByte(setGimbalState);
		// At most 5 converted bytes fit at offsets 3 to 7 before the checksum byte.
		System.arraycopy(bytes, 0, dt, 3, bytes.length);
		byte sum = 0;

		for (int j = 1; j < dt.length - 1; j++)
			sum = (byte) (sum ^ dt[j]);
		sum = (byte) (sum + dt[3]);

		dt[dt.length - 1] = sum;

		if (MyApplication.deviceType != DeviceType.M01) {
			dt = wrapWithHeader(dt);
		}

		new RepeatSendThread(dt).start();
	}

	public static void sendPosition(int controlFunction, int state) {
		byte[] dt = new byte[6];
		dt[0] = 72;
		dt[1] = (byte) dt.length;
		dt[2] = 1;
		dt[3] = (byte) controlFunction;
		dt[4] = (byte) state;

		byte sum = 0;
		// XOR of bytes 1 through length-2, plus byte 3, truncated to a byte. For sendPosition(3,
		// 1): 6^1^3^1 = 5, plus 3 gives 8.
		for (int j = 1; j < dt.length - 1; j++)
			sum = (byte) (sum ^ dt[j]);
		sum = (byte) (sum + dt[3]);
		dt[dt.length - 1] = sum;

		if (MyApplication.deviceType != DeviceType.M01) {
			dt = wrapWithHeader(dt);
		}

		BleManager.getInstance().sendData(dt);
	}

	public static void sendControl(int cmdType, int controlType, byte value1, boolean value2) {
		byte[] data = new byte[9];
		data[0] = -52;
		data[1] = 1;
		data[2] = (byte) cmdType;
		data[3] = (byte) controlType;
		data[4] = value1;
		data[5] = (byte) (value2 ? 1 : 0);
		data[6] = 0;
		// Additive checksum of bytes 2 to 6, offset by -51. For example, cmdType 2, controlType 1,
		// value1 0 and value2 true give -51 + 4 = -47.
		data[7] = (byte) (-51 + data[2] + data[3] + data[4] + data[5] + data[6]);
		data[8] = 51;

		if (MyApplication.deviceType == DeviceType.GIMBAL_AI) {
			data = wrapWithHeader(data);
		}
		BleManager.getInstance().sendData(data);
	}

	public static byte[] wrapWithHeader(byte[] data) {
		// The length is stored as a byte, so the prefix is always 3 bytes; a 6-byte position frame
		// becomes 9 bytes starting 1, 9, 6.
		byte[] header = new byte[]{1, 9, (byte) data.length};
		byte[] result = new byte[header.length + data.length];
		System.arraycopy(header, 0, result, 0, header.length);
		System.arraycopy(data, 0, result, header.length, data.length);
		return result;
	}
}
