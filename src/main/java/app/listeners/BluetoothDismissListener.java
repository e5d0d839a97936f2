/*
 * Reacts to the dismissal of a MainActivity dialog. It first stores the
 * cancel_bluetooth_permission flag, then may start a device scan and a delayed permission check,
 * and finally reopens HomeFragment's popup gate.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.MainActivity;

import app.home.HomeFragment;
import appcompat.PreferenceStore;

public final class BluetoothDismissListener implements DialogInterface.OnDismissListener {
    public final boolean resumeOnDismiss;
    public final MainActivity activity;

                    public BluetoothDismissListener(boolean resumeOnDismiss, MainActivity mainActivity) {
        this.resumeOnDismiss = resumeOnDismiss;
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        x_2.j(mainActivity, "this$0");
        ((SharedPreferences) PreferenceStore.getInstance().preferences).edit().putBoolean("cancel_bluetooth_permission", true).apply();
        // A scan needs all three conditions: the adapter is on, the listener was built with
        // resumeOnDismiss set, and the activity reports both Bluetooth and location permission;
        // otherwise dismissal only sets the two flags.
        if (MyApplication.bluetoothAdapter.isEnabled() && this.resumeOnDismiss && mainActivity.hasBluetoothAndLocationPermission()) {
            MyApplication.instance.scanDevices();
            // The scan start time is recorded together with the permission check, which is posted
            // on the activity's handler to run 30 seconds (30000 ms) later.
            MainActivity.lastPermissionCheckTime = System.currentTimeMillis();
            mainActivity.handler.postDelayed(mainActivity.permissionCheckRunnable, 30000L);
        }
        // The popup gate is opened on every dismissal, whether or not a scan started.
        if (!HomeFragment.allowPopup) {
            HomeFragment.allowPopup = true;
        }
    }
}
