/*
 * Drives a Bluetooth-and-location dialog on a bare Robolectric activity, with location on and the
 * shared Bluetooth adapter off. It checks that only the Bluetooth row starts a settings screen,
 * and that the dialog stays while Bluetooth is off. Once both are on, the dialog closes and fires
 * its callback. A window focus change followed by two seconds of main looper time stands in for
 * the user coming back from the settings screen.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.norrotro.honji.MyApplication;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Before a search, the dialog asks for Bluetooth and location, and goes on once both are on. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLocationDialogTest {

    @After
    public void tearDown() {
        // The adapter is a static shared by every test in the process, so turning it back on keeps
        // the disabled state set below from reaching later tests.
        shadowOf(MyApplication.bluetoothAdapter).setEnabled(true);
    }

    @Test
    public void opensBluetoothSettingsAndGoesOnOnceBothAreOn() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager location = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(MyApplication.bluetoothAdapter).setEnabled(false);
        BluetoothLocationDialog dialog = new BluetoothLocationDialog(home);
        AtomicInteger enabled = new AtomicInteger();
        // Counting callback runs lets the end check that the go-on action fired once in total, not
        // once per focus change.
        dialog.callback = enabled::incrementAndGet;
        dialog.show();

        // Location is on already: its row opens nothing; Bluetooth's opens its settings.
        ShadowActivity shadow = shadowOf(home);
        dialog.binding.locationTv.performClick();
        assertNull(shadow.getNextStartedActivity());
        dialog.binding.bluetoothTv.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadow.getNextStartedActivity().getAction());

        // Back from the settings with Bluetooth still off, the dialog stays.
        dialog.onWindowFocusChanged(true);
        // Any delayed work the focus change posts gets two seconds of looper time before isShowing
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.isShowing());
        shadowOf(MyApplication.bluetoothAdapter).setEnabled(true);
        dialog.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        // One, not two: the first focus change found Bluetooth still off and must not have fired
        // the callback.
        assertEquals(1, enabled.get());
    }
}
