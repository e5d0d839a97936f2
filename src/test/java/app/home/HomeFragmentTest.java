package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.activity.NetworkVideoPlayActivity;
import com.norrotro.honji.activity.SearchActivity;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.PermissionDefine;

import app.dialog.BluetoothLocationDialog;
import app.dialog.PermissionDialog;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void openHome() throws Exception {
        api.StandInServer.start();
        MyApplication.bluetoothConnected = false;
        // Window focus is given while building, and the idle that follows lets work posted during
        // creation finish before the fragment is read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) activity.getCurrentFragment();
    }

    @After
    public void disconnect() {
        MyApplication.bluetoothConnected = false;
        MyApplication.deviceType = DeviceType.M01;
    }

    private int connectIcon() {
        // The button carries its icon as the top compound drawable, whose source resource id tells
        // which icon is showing.
        return shadowOf(home.getBinding().btnConnect.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** 105 shows the connected look, the guide and the connected type's videos; 106 undoes the look. */
    @Test
    public void theGimbalEventsChangeTheConnectState() {
        TextView connect = activity.findViewById(R.id.btn_connect);
        // Set before the post: the event carries only its type, so the connected flag and device
        // type are left in these statics for the handlers.
        MyApplication.bluetoothConnected = true;
        MyApplication.deviceType = DeviceType.Q18;
        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_BLUETOOTH_CONNECTED));
        assertEquals(R.drawable.ic_gimbal_connected, connectIcon());
        assertEquals(activity.getColor(R.color.color_primary), connect.getCurrentTextColor());
        assertTrue(home.guidePopup.popupWindow.isShowing());
        // Four products come back for Q18, with Q18 itself first.
        assertEquals(4, home.getProductions().size());
        assertEquals("Q18", home.getProductions().get(0).getProductionName());

        MyApplication.bluetoothConnected = false;
        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_BLUETOOTH_DISCONNECT));
        assertEquals(R.drawable.ic_gimbal_disconnect, connectIcon());
        assertEquals(Color.BLACK, connect.getCurrentTextColor());
        // On disconnect the fragment drops its guide popup reference altogether.
        assertNull(home.guidePopup);
    }

    @Test
    public void aProductCardPlaysItsVideo() {
        activity.findViewById(R.id.card_view_2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://media.example/selfie/help/Q18homeE.mp4", started.getStringExtra(NetworkVideoPlayActivity.VIDEO_URL));
    }

    private long shown(Class<?> type) {
        // Counts every dialog of the given class that Robolectric has recorded as shown.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    /**
     * Disconnected, the connect button asks for Bluetooth and location first, then for Bluetooth
     * and location to be switched on, and with both opens the search.
     */
    @Test
    public void theConnectButtonLeadsToTheSearch() {
        View connect = activity.findViewById(R.id.btn_connect);
        // Taken before the click, so the check counts only the dialog this tap opens.
        long asked = shown(PermissionDialog.class);
        connect.performClick();
        assertEquals(asked + 1, shown(PermissionDialog.class));
        // Lets the permission dialog's posted work run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        shadowOf(activity.getApplication()).grantPermissions(PermissionDefine.getBluetooth());
        shadowOf(activity.getApplication()).grantPermissions(PermissionDefine.getLocation());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // Permissions granted and location on, but Bluetooth off, so the second tap stops at the
        // Bluetooth-and-location dialog and starts no activity.
        shadowOf(MyApplication.bluetoothAdapter).setEnabled(false);
        connect.performClick();
        assertEquals(1, shown(BluetoothLocationDialog.class));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        shadowOf(MyApplication.bluetoothAdapter).setEnabled(true);
        // With all conditions met, the third tap starts the search screen.
        connect.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Five seconds after a connect the camera opens, unless the screen was touched meanwhile. */
    @Test
    public void aConnectOpensTheCameraUnlessTheScreenWasTouched() {
        shadowOf(activity.getApplication()).grantPermissions(PermissionDefine.getCamera());
        shadowOf(activity.getApplication()).grantPermissions(PermissionDefine.getRecordAudio());
        shadowOf(activity.getApplication()).grantPermissions(PermissionDefine.getStorage());
        // Lets pending start-up work run for three seconds before the connect is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MyApplication.bluetoothConnected = true;

        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_BLUETOOTH_CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The five-second wait runs the delayed open, which starts the camera with the permissions
        // granted above.
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_BLUETOOTH_CONNECTED));
        // A touch down right after the second connect means nothing is started once another five
        // seconds have passed.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
