/*
 * Feeds raw notification bytes to BleManager's gattCallback through a characteristic and records
 * what the listeners registered on GimbalCommandSender receive. A wrapped angle frame and a state
 * frame must reach the recorder in that order. The frame with a changed last byte and the frame
 * with a different lead byte must produce nothing. The GimbalStateListener added first leaves the
 * list while the state frame is handled, and the recorder after it must still be called.
 */
package bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.bluetooth.BluetoothGattCharacteristic;

import com.data.convert.model.GimbalAngle;
import com.data.convert.model.GimbalState;
import com.data.convert.model.SetGimbalState;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.utils.GimbalCommandSender;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.camera2.GimbalStateListener;
import app.gimbal.GimbalListener;

/** GattCallback reads the gimbal's 0x84 frames and hands them to the listeners. */
@RunWith(RobolectricTestRunner.class)
public class GattCallbackFramesTest {
    /**
     * Angles are stored as yaw/pitch/roll strings and states as mode/direction strings, so one
     * list records the order of both kinds.
     */
    private final List<Object> heard = new ArrayList<>();
    private final GimbalListener recorder = new GimbalListener() {
        @Override
        public void onAngleChanged(GimbalAngle angle) {
            heard.add(angle.yaw + "/" + angle.pitch + "/" + angle.roll);
        }

        @Override
        public void onStateChanged(GimbalState state) {
            heard.add(state.mode + "/" + state.direction);
        }
    };

    /**
     * The listeners live on the shared GimbalCommandSender singleton, so they are cleared after
     * each test.
     */
    @After
    public void tearDown() {
        GimbalCommandSender.getInstance().listeners.clear();
    }

    @Test
    public void parsesGoodFramesOnlyAndSurvivesListenerRemovingItself() {
        MyApplication.deviceType = DeviceType.M01;
        GimbalStateListener stateListener = new GimbalStateListener(new SetGimbalState());
        // The state listener sits ahead of the recorder, so its removal happens in the same
        // dispatch that must still reach the recorder.
        GimbalCommandSender.getInstance().listeners.add(stateListener);
        GimbalCommandSender.getInstance().listeners.add(recorder);

        // angle report yaw -40, pitch 25, roll 3 inside the 02 08 len wrapper
        receive(0x02, 0x08, 0x0A, 0x84, 0x0A, 0x01, 0xFF, 0xD8, 0x00, 0x19, 0x00, 0x03, 0x35);
        // the same with a wrong checksum
        receive(0x84, 0x0A, 0x01, 0xFF, 0xD8, 0x00, 0x19, 0x00, 0x03, 0x36);
        // not a frame
        receive(0x85, 0x0A, 0x01, 0xFF, 0xD8, 0x00, 0x19, 0x00, 0x03, 0x35);
        // state report PAN_FOLLOW, direction 0: the state listener leaves the list while it is read
        receive(0x84, 0x06, 0x02, 0x00, 0x00, 0x04);

        // Only two entries: the bad-checksum frame and the frame with the other lead byte added
        // nothing.
        assertEquals(List.of("-40/25/3", "PAN_FOLLOW/0"), heard);
        assertFalse(GimbalCommandSender.getInstance().listeners.contains(stateListener));
    }

    /**
     * Each int is narrowed to a byte, so a value above 0x7F such as 0xFF becomes a negative byte
     * with the same bit pattern.
     */
    private static void receive(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        // A notify characteristic with the 0000ffe2 UUID carries the bytes, and the gatt argument
        // is null, so the callback is driven by the characteristic alone.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        characteristic.setValue(data);
        BleManager.getInstance().gattCallback.onCharacteristicChanged(null, characteristic);
    }
}
