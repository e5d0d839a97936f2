package com.data.convert;

import com.data.convert.model.DeviceInfo;
import com.data.convert.model.GimbalAngle;
import com.data.convert.model.GimbalState;
import com.data.convert.model.Mode;
import com.data.convert.model.SetGimbalState;

/**
 * Stand-in for the gimbal vendor's native payload converter, which cannot be had. It converts the
 * payload of a frame (the bytes between the command byte and the checksum) with a plain layout of
 * its own, big-endian:
 * <ul>
 * <li>device info: model (u8)</li>
 * <li>angle report (command 1): yaw, pitch, roll (s16 each)</li>
 * <li>angle command and angle report 2 (command 4): speed (u16), yaw, pitch, roll (s16 each),
 * mode (u8), 9 bytes</li>
 * <li>state report: mode (Mode ordinal, u8), direction (u8)</li>
 * <li>state command: switchMode (u8), switchDirection (u8)</li>
 * </ul>
 */
public final class DataConvertJNI {
    private DataConvertJNI() {
    }

    public static DeviceInfo convertDevice(byte[] payload) {
        DeviceInfo info = new DeviceInfo();
        info.model = payload[0] & 0xff;
        return info;
    }

    public static GimbalAngle convertAngle(byte[] payload) {
        GimbalAngle angle = new GimbalAngle();
        angle.yaw = s16(payload, 0);
        angle.pitch = s16(payload, 2);
        angle.roll = s16(payload, 4);
        return angle;
    }

    public static GimbalAngle convertAngle2(byte[] payload) {
        GimbalAngle angle = new GimbalAngle();
        angle.speed = s16(payload, 0) & 0xffff;
        angle.yaw = s16(payload, 2);
        angle.pitch = s16(payload, 4);
        angle.roll = s16(payload, 6);
        angle.mode = payload[8] & 0xff;
        return angle;
    }

    public static GimbalState convertState(byte[] payload) {
        GimbalState state = new GimbalState();
        state.mode = Mode.values()[payload[0] & 0xff];
        state.direction = payload[1] & 0xff;
        return state;
    }

    public static byte[] angleConvertByte(GimbalAngle angle) {
        return new byte[]{(byte) (angle.speed >> 8), (byte) angle.speed,
                (byte) (angle.yaw >> 8), (byte) angle.yaw,
                (byte) (angle.pitch >> 8), (byte) angle.pitch,
                (byte) (angle.roll >> 8), (byte) angle.roll,
                (byte) angle.mode};
    }

    public static byte[] setStateConvertByte(SetGimbalState state) {
        return new byte[]{(byte) state.switchMode, (byte) state.switchDirection};
    }

    private static int s16(byte[] b, int i) {
        return (short) (((b[i] & 0xff) << 8) | (b[i + 1] & 0xff));
    }
}
