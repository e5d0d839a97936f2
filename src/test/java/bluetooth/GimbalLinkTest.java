/*
 * Runs the Bluetooth link end to end on Robolectric's Bluetooth shadows. A bonded device served by
 * GimbalStandIn is found by connectBondedGimbal and GATT connects. An angle sent through
 * GimbalCommandSender comes back to a listener, and turning the device off posts a disconnect
 * event. A second device of another model then reports a key press. EventBus messages and received
 * angles are collected in lists, and await drives the main looper while polling them. tearDown
 * unregisters, clears the sender's listeners and disconnects, since MyApplication and the sender
 * are shared by every test in the process.
 */
package bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.data.convert.model.GimbalAngle;
import com.data.convert.model.GimbalState;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.utils.GimbalCommandSender;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import app.gimbal.GimbalListener;
import appcompat.PreferenceStore;
import device.GimbalStandIn;

/** The app finds a bonded gimbal, connects GATT and talks to it in the gimbal's frames. */
@RunWith(RobolectricTestRunner.class)
public class GimbalLinkTest {
    /**
     * CopyOnWriteArrayList because these lists can be written from the threads that deliver
     * messages while the test thread reads them.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private final List<GimbalAngle> angles = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onMessage(EventMessage message) {
        events.add(message.type);
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(MyApplication.bluetoothAdapter).setEnabled(true);
        // Registering this object makes onMessage receive every EventMessage posted on the default
        // bus during the test.
        EventBus.getDefault().register(this);
        GimbalCommandSender.getInstance().listeners.add(new GimbalListener() {
            @Override
            public void onAngleChanged(GimbalAngle angle) {
                angles.add(angle);
            }

            @Override
            public void onStateChanged(GimbalState state) {
            }
        });
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        GimbalCommandSender.getInstance().listeners.clear();
        // handleDisconnect runs even after a failed test, so the next test starts without an open
        // link.
        MyApplication.handleDisconnect(MyApplication.instance);
    }

    @Test
    public void connectsBondedGimbalAndExchangesFrames() {
        // Model 1 with this name makes the app settle on DeviceType.M01, which the next line waits
        // for.
        GimbalStandIn gimbal = inRange("00:11:22:33:44:01", "M03 Gimbal", 1);
        MyApplication.instance.connectBondedGimbal();
        await(() -> MyApplication.deviceType == DeviceType.M01);
        // By the time deviceType is set, exactly one connected event has been posted.
        assertEquals(Collections.singletonList(EventMessage.TYPE_BLUETOOTH_CONNECTED), events);
        assertEquals("M03 Gimbal", MyApplication.connectedDeviceName);
        // The detected type is also saved in PreferenceStore.
        assertEquals(DeviceType.M01, PreferenceStore.getInstance().getDeviceType());

        GimbalAngle angle = new GimbalAngle();
        angle.speed = 6000;
        angle.yaw = -40;
        angle.pitch = 25;
        angle.roll = 3;
        // The same yaw, pitch and roll, including the negative yaw, arrive back at the listener
        // added in setUp, so values keep their sign through the round trip.
        GimbalCommandSender.sendAngle(angle);
        await(() -> !angles.isEmpty());
        assertEquals(Arrays.asList(-40, 25, 3), Arrays.asList(angles.get(0).yaw, angles.get(0).pitch, angles.get(0).roll));

        gimbal.turnOff(RuntimeEnvironment.getApplication());
        await(() -> !MyApplication.bluetoothConnected);
        assertEquals(Arrays.asList(105, 106), events);

        // A tracking gimbal answers with keys only.
        GimbalStandIn tracker = inRange("00:11:22:33:44:02", "Gimbal Pro", 0);
        MyApplication.instance.connectBondedGimbal();
        // For the model 0 device the test waits on BleManager's ready flag before pressing, so the
        // key arrives on a set-up link.
        await(() -> BleManager.getInstance().ready);
        tracker.pressKey();
        await(() -> events.size() == 4);
        // events is never cleared in this test, so the three entries from the first device stay
        // and the key press adds the fourth.
        assertEquals(Arrays.asList(105, 106, 105, EventMessage.TYPE_BLUETOOTH_DATA_ANGLE_OK), events);
    }

    /** A bonded gimbal whose link is up, served by a stand-in. */
    public static GimbalStandIn inRange(String address, String name, int model) {
        BluetoothAdapter adapter = MyApplication.bluetoothAdapter;
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        shadow.setConnected(true);
        // This device becomes the only bonded one, replacing any earlier set, so a second call
        // connects the app to the new device.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        GimbalStandIn gimbal = new GimbalStandIn(model);
        // Runs when the app opens GATT to this device. It exposes the GimbalStandIn service,
        // allows notifications on its notify characteristic, and installs the callback returned by
        // gimbal.accept, which is handed the app's own callback.
        shadow.setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            shadowGatt.addDiscoverableService(gimbal.service);
            shadowGatt.allowCharacteristicNotification(gimbal.notify);
            shadowGatt.setGattCallback(gimbal.accept(gatt, shadowGatt.getGattCallback()));
        });
        return gimbal;
    }

    /** Runs the main looper until the condition holds; the app's senders are threads. */
    public static void await(BooleanSupplier condition) {
        // Gives up after 5 seconds of wall-clock time, checked before each round.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round drains the main looper, then sleeps 10 ms so background threads can make
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
