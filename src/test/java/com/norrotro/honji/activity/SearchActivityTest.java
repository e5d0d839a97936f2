/*
 * Runs the gimbal search screen on Robolectric's Bluetooth shadows. Before each test it grants
 * scan, connect and location, enables the adapter, registers on EventBus to record message types,
 * and starts the activity, which begins discovery. Helpers send the system's found and bond-state
 * broadcasts and idle the main looper so the receivers run. The tests cover a bond that leads to a
 * GATT connection with GimbalStandIn, a failed bond with its error dialog, and repeated discovery
 * where entries expire unless seen again. tearDown destroys the activity, unregisters, and calls
 * handleDisconnect so no connection carries into the next test.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceEntity;
import com.norrotro.honji.model.EventMessage;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import app.dialog.ConnectLoadingDialog;
import device.GimbalStandIn;
import ui.binding.ConnectBinding;

/** The search screen: found gimbals are listed, a tapped one is bonded under the connect dialog. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Message types in delivery order; the success test looks for
     * TYPE_APPLY_FOR_OPEN_CAMERA_ACTIVITY among them.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Subscribe
    public void onMessage(EventMessage message) {
        events.add(message.type);
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(MyApplication.bluetoothAdapter).setEnabled(true);
        EventBus.getDefault().register(this);
        // setup takes the activity through create, start and resume; the idle after it runs the
        // work that posted, such as starting discovery.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.destroy();
        EventBus.getDefault().unregister(this);
        // handleDisconnect on the application clears the connected state the success test leaves
        // behind.
        MyApplication.handleDisconnect(MyApplication.instance);
    }

    @Test
    public void tappedGimbalConnectsAndClosesTheScreen() {
        assertTrue(MyApplication.bluetoothAdapter.isDiscovering());
        found(gimbal("00:11:22:33:44:00", "M01", BluetoothDevice.BOND_NONE));
        BluetoothDevice device = gimbal("00:11:22:33:44:01", "M03 Gimbal", BluetoothDevice.BOND_NONE);
        found(device);
        // Rows follow the order devices were found, so the second gimbal is row 1.
        assertEquals("M03 Gimbal", rowText(1, R.id.tv_device_name));

        row(1).findViewById(R.id.tv_connect).performClick();
        idle();
        ConnectLoadingDialog dialog = activity.getLoadingDialog();
        assertTrue(dialog.isShowing());
        assertEquals("M03 Gimbal", dialog.binding.titleView.getText().toString());
        assertEquals(activity.getString(R.string.正在连接), rowText(1, R.id.tv_connect));
        // Starting a connection cancels discovery.
        assertFalse(MyApplication.bluetoothAdapter.isDiscovering());

        // The system bonds the gimbal: the app connects GATT to it and posts 105.
        GimbalStandIn gimbal = new GimbalStandIn(3);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            shadowGatt.addDiscoverableService(gimbal.service);
            shadowGatt.allowCharacteristicNotification(gimbal.notify);
            shadowGatt.setGattCallback(gimbal.accept(gatt, shadowGatt.getGattCallback()));
        });
        bondState(device, BluetoothDevice.BOND_BONDING);
        // The bonded broadcast is what makes the app connect GATT, which sets bluetoothConnected
        // and closes the dialog.
        bondState(device, BluetoothDevice.BOND_BONDED);
        assertTrue(MyApplication.bluetoothConnected);
        assertFalse(dialog.isShowing());
        // The connected gimbal moves to the top.
        assertEquals("M03 Gimbal", rowText(0, R.id.tv_device_name));
        assertEquals(activity.getString(R.string.已连接), rowText(0, R.id.tv_connect));
        assertEquals(activity.getString(R.string.连接), rowText(1, R.id.tv_connect));
        assertFalse(activity.isFinishing());

        // The screen closes only after a one-second delay, and the camera message is posted by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertTrue(events.contains(EventMessage.TYPE_APPLY_FOR_OPEN_CAMERA_ACTIVITY));
    }

    @Test
    public void failedBondShowsTheFailureAndDismissResumesTheSearch() {
        // A bonded gimbal has its bond removed first; that 118 comes before bonding and is no failure.
        BluetoothDevice device = gimbal("00:11:22:33:44:02", "M01", BluetoothDevice.BOND_BONDED);
        found(device);
        row(0).findViewById(R.id.tv_connect).performClick();
        idle();
        // This BOND_NONE comes before any BOND_BONDING, so it is taken as the old bond's removal
        // and isConnecting stays true.
        bondState(device, BluetoothDevice.BOND_NONE);
        ConnectLoadingDialog dialog = activity.getLoadingDialog();
        assertTrue(activity.isConnecting);
        // Gimbals stay listed while the dialog is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DeviceEntity.DESTROY_DELAY_MS + 1));
        assertEquals(1, activity.deviceList.size());
        assertEquals(View.GONE, dialog.binding.errorView.getVisibility());

        bondState(device, BluetoothDevice.BOND_BONDING);
        // BONDING followed by NONE is the failure: the dialog switches from progress to the error
        // and action views.
        bondState(device, BluetoothDevice.BOND_NONE);
        ConnectBinding binding = dialog.binding;
        assertFalse(activity.isConnecting);
        assertEquals(View.VISIBLE, binding.errorView.getVisibility());
        assertEquals(View.GONE, binding.progressView.getVisibility());
        assertEquals(View.VISIBLE, binding.actionView.getVisibility());
        assertEquals(activity.getString(R.string.连接失败) + activity.getString(R.string.请稍后重试),
                binding.statusView.getText().toString());

        // Closing the failed dialog clears the row and searches again.
        binding.actionView.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.连接), rowText(0, R.id.tv_connect));
        assertTrue(MyApplication.bluetoothAdapter.isDiscovering());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchGoesOnAndAGimbalStaysListedWhileSeen() {
        // Discovery ends on its own; the screen starts the next one.
        MyApplication.bluetoothAdapter.cancelDiscovery();
        // The shadow adapter does not send this broadcast on cancel, so the test sends it to make
        // the screen start the next discovery.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        assertTrue(MyApplication.bluetoothAdapter.isDiscovering());

        found(gimbal("00:11:22:33:44:03", "Gimbal Pro", BluetoothDevice.BOND_NONE));
        // Headset is never listed: after M02 is found it is row 1, and the list holds 2 entries.
        found(gimbal("00:11:22:33:44:04", "Headset", BluetoothDevice.BOND_NONE));
        later(5000);
        BluetoothDevice m02 = gimbal("00:11:22:33:44:05", "M02", BluetoothDevice.BOND_NONE);
        found(m02);
        assertEquals("M02", rowText(1, R.id.tv_device_name));
        later(4000);
        found(m02);
        assertEquals(2, activity.deviceList.size());

        // The first gimbal was not seen again; the second was, so it stays past its first timer.
        later(2000);
        assertEquals(1, activity.deviceList.size());
        later(5000);
        assertEquals(1, activity.deviceList.size());
        row(0).findViewById(R.id.tv_connect).performClick();
        idle();
        // The only row left is M02, and tapping it opens the dialog titled with its name.
        assertEquals("M02", activity.getLoadingDialog().binding.titleView.getText().toString());
    }

    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static BluetoothDevice gimbal(String address, String name, int bondState) {
        // getRemoteDevice gives the device for the address, and its shadow takes the name and bond
        // state before any broadcast reports it.
        BluetoothDevice device = MyApplication.bluetoothAdapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setBondState(bondState);
        return device;
    }

    /** The system's broadcast for a device that discovery found. */
    private static void found(BluetoothDevice device) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    /** The system's broadcast for a bond state change. */
    private static void bondState(BluetoothDevice device, int state) {
        // The shadow's bond state is set before the broadcast, so a receiver that asks the device
        // itself sees the same state as the extra.
        shadowOf(device).setBondState(state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
        idle();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.rv_device);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Laying out the list first makes the view holder for the position exist, as
        // findViewHolderForAdapterPosition only finds laid-out rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
