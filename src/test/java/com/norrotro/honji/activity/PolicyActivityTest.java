package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norrotro.honji.gimbal.R;

import appcompat.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    @Test
    public void agreeStoresTheConsentAndOpensTheMainScreen() {
        PreferenceStore.getInstance().preferences.edit().remove("user_confirm_policy").commit();
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();

        activity.findViewById(R.id.btn_agree).performClick();

        assertTrue(PreferenceStore.getInstance().preferences.getBoolean("user_confirm_policy", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Declining keeps the screen, stores nothing and opens nothing. */
    @Test
    public void disagreeStaysOnThePolicy() {
        PreferenceStore.getInstance().preferences.edit().remove("user_confirm_policy").commit();
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();

        activity.findViewById(R.id.btn_disagree).performClick();

        assertFalse(PreferenceStore.getInstance().preferences.contains("user_confirm_policy"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
