package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import app.dialog.PermissionDialog;
import app.dialog.UpgradeDialog;
import app.home.HomeFragment;
import app.home.SettingsFragment;
import appserver.AppServer;
import appcompat.PreferenceStore;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.fragment.AlbumFragment;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.PermissionDefine;
import com.norrotro.honji.remote.model.AppUpgradeEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // The upgrade tests rely on this server answering the version check with 1.2.3.
        api.StandInServer.start();
        // commit writes synchronously, so the store is empty before the activity reads it during
        // setup.
        PreferenceStore.getInstance().preferences.edit().clear().commit();
    }

    /** Idles the main looper until the condition holds (the server answers on another thread). */
    static void await(BooleanSupplier condition) {
        // A ten-second deadline ends the loop when the condition never holds, so the assert below
        // fails instead of the run hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs the main-looper tasks posted so far, such as the delivery of a server
            // answer, and yield gives the server thread time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theTabsSwitchAndTheAlbumAsksForStorageFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        // Home is kept so that the last step can show the home button brings back this same
        // instance.
        Fragment home = activity.getCurrentFragment();

        activity.findViewById(R.id.btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);
        assertTrue(activity.getCurrentFragment().isVisible());
        // Switching tabs hides the previous fragment rather than removing it, so home is still
        // attached while settings shows.
        assertTrue(home.isHidden());

        activity.findViewById(R.id.btn_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start can show its own PermissionDialog for Bluetooth, so the filter takes the one
        // flagged launchedFromMain, raised by the album button.
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof PermissionDialog && ((PermissionDialog) d).launchedFromMain).findFirst().get();
        assertTrue(dialog.isShowing());
        // Until storage is granted and confirmed, the tab stays on settings.
        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);

        // Granted, the dialog's confirm opens the album tab that was tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionDefine.getStorage());
        ((Switch) dialog.binding.groupTwo).setChecked(true);
        ((View) dialog.binding.optionSix).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.getCurrentFragment() instanceof AlbumFragment);

        activity.findViewById(R.id.btn_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame proves the home tab reuses the fragment created at start rather than making a
        // new one.
        assertSame(home, activity.getCurrentFragment());
        assertTrue(home.isVisible());
    }

    /** The server has 1.2.3, the app is 1.0.0: the dialog once per new version, the tip each time. */
    @Test
    public void theUpgradeCheckOffersANewerVersionOnce() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the server has answered, so setup alone is not enough and
        // the looper must be idled.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertEquals("1.2.3", ((UpgradeDialog) ShadowDialog.getLatestDialog()).upgrade.getVersion());
        assertEquals(View.VISIBLE, first.findViewById(R.id.app_upgrade_tip_view).getVisibility());
        // Storing the answer is awaited on its own because the second part reads it back from the
        // store.
        await(() -> "1.2.3".equals(PreferenceStore.getInstance().getAppUpgrade().getVersion()));
        ShadowDialog.getLatestDialog().dismiss();

        // Seen before: the tip at once, the answer stored again, no dialog.
        ShadowDialog.reset();
        AppUpgradeEntity seen = PreferenceStore.getInstance().getAppUpgrade();
        // Marking the stored answer with the content seen lets the test detect a fresh server
        // answer: the later await ends once the content differs.
        seen.setUpgradeContent("seen");
        PreferenceStore.getInstance().setAppUpgrade(seen);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tip is visible straight after setup, before any answer can arrive, so it comes from
        // the stored version alone.
        assertEquals(View.VISIBLE, again.findViewById(R.id.app_upgrade_tip_view).getVisibility());
        await(() -> !"seen".equals(PreferenceStore.getInstance().getAppUpgrade().getUpgradeContent()));
        // The stored version equals the offered one, so this start shows no upgrade dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof UpgradeDialog));
    }

    /** Versions compare by number: the server's 1.10.0 is newer than the installed 1.9.0. */
    @Test
    public void theUpgradeCheckRanks1_10AboveTheInstalled1_9() throws Exception {
        // With 1.9.0 installed, a string comparison would rank 1.10.0 lower, since its third
        // character 1 sorts before 9; only a numeric comparison passes this test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
        Path data = Files.createTempDirectory("appserver");
        // The temporary directory holds a versions table with its header row and one release,
        // 1.10.0, which the replacement server will offer.
        Files.write(data.resolve("versions.tsv"), List.of(
                "id\ttype\tversion\tproduct_name\turl\tfile_size\tforce_flag\tcreated_time\tupgrade_content",
                "4\t1\t1.10.0\tGimbal\tdownload.html#1.10.0\t33554432\t0\t2026-12-01T09:00:00.000Z\tTen"));
        int port = api.StandInServer.server.port();
        api.StandInServer.server.stop();
        AppServer offering = new AppServer(data, data.resolve("feedback.tsv"));
        offering.start(port);
        try {
            MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            assertEquals("1.10.0", ((UpgradeDialog) ShadowDialog.getLatestDialog()).upgrade.getVersion());
            assertEquals(View.VISIBLE, first.findViewById(R.id.app_upgrade_tip_view).getVisibility());
            await(() -> "1.10.0".equals(PreferenceStore.getInstance().getAppUpgrade().getVersion()));

            // Stored, 1.10.0 keeps the tip at the next start even when the server is away.
            offering.stop();
            // The server is stopped, so the visible tip can only come from the stored 1.10.0.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(View.VISIBLE, again.findViewById(R.id.app_upgrade_tip_view).getVisibility());
        } finally {
            offering.stop();
            api.StandInServer.server.start(port);
        }
    }

    /**
     * Without Bluetooth and location the start asks for them, unless the user declined before;
     * with them, and Bluetooth and location on, it looks for the gimbal for 30 s.
     */
    @Test
    public void theStartAsksForBluetoothOrLooksForTheGimbal() {
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // With nothing granted, the start shows a PermissionDialog that is not the camera one.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PermissionDialog && !((PermissionDialog) d).cameraPermissions));

        ShadowDialog.reset();
        // A stored cancel_bluetooth_permission flag suppresses the prompt at the next start.
        PreferenceStore.getInstance().preferences.edit().putBoolean("cancel_bluetooth_permission", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof PermissionDialog));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionDefine.getBluetooth());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionDefine.getLocation());
        shadowOf(MyApplication.bluetoothAdapter).setEnabled(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // With both permissions granted and Bluetooth and location enabled, the start goes
        // straight to discovery.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MyApplication.bluetoothAdapter.isDiscovering());
        // Moving the looper clock on by 30 s runs the posted timeout that stops discovery.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(MyApplication.bluetoothAdapter.isDiscovering());
    }
}
