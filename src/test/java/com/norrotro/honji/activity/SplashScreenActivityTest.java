/*
 * Checks that the splash screen routes by the stored user_confirm_policy flag: false opens
 * PolicyActivity, true opens MainActivity, and the splash finishes in both cases. The helper
 * writes the flag before the activity is built, then idles the main looper so any navigation
 * posted during startup has run.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appcompat.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private static SplashScreenActivity startWithPolicyConfirmed(boolean confirmed) {
        // commit writes synchronously, so the flag is stored before the activity reads it on
        // creation.
        PreferenceStore.getInstance().preferences.edit().putBoolean("user_confirm_policy", confirmed).commit();
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Idling runs work posted during setup, so the next started activity is already recorded
        // when the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensThePolicyUntilItIsConfirmedThenTheMainScreen() {
        SplashScreenActivity first = startWithPolicyConfirmed(false);
        assertEquals(PolicyActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The same shared PreferenceStore is used again; this call overwrites the flag the first
        // start read.
        SplashScreenActivity later = startWithPolicyConfirmed(true);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }
}
