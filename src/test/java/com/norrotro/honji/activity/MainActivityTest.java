package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import app.dialog.PermissionDialog;
import app.dialog.UpgradeDialog;
import app.home.HomeFragment;
import app.home.SettingsFragment;
import appcompat.PreferenceStore;

import com.norrotro.honji.fragment.AlbumFragment;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.PermissionDefine;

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
        api.StandInServer.start();
        PreferenceStore.getInstance().preferences.edit().clear().commit();
    }

    /** Idles the main looper until the condition holds (the server answers on another thread). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theTabsSwitchAndTheAlbumAsksForStorageFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        Fragment home = activity.getCurrentFragment();

        activity.findViewById(R.id.btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);
        assertTrue(activity.getCurrentFragment().isVisible());
        assertTrue(home.isHidden());

        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btn_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotSame(before, asked);
        assertTrue(asked instanceof PermissionDialog && ((PermissionDialog) asked).launchedFromMain && asked.isShowing());
        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);

        // Granted, the dialog's confirm opens the album tab that was tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionDefine.getStorage());
        PermissionDialog dialog = (PermissionDialog) asked;
        ((Switch) dialog.binding.groupTwo).setChecked(true);
        ((View) dialog.binding.optionSix).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.getCurrentFragment() instanceof AlbumFragment);

        activity.findViewById(R.id.btn_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(home, activity.getCurrentFragment());
        assertTrue(home.isVisible());
    }

    /** The server has 1.2.3, the app is 1.0.0: the dialog once per new version, the tip each time. */
    @Test
    public void theUpgradeCheckOffersANewerVersionOnce() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertEquals("1.2.3", ((UpgradeDialog) ShadowDialog.getLatestDialog()).upgrade.getVersion());
        assertEquals(View.VISIBLE, first.findViewById(R.id.app_upgrade_tip_view).getVisibility());
        await(() -> "1.2.3".equals(PreferenceStore.getInstance().getAppUpgrade().getVersion()));
        ShadowDialog.getLatestDialog().dismiss();

        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> again.findViewById(R.id.app_upgrade_tip_view).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
    }
}
