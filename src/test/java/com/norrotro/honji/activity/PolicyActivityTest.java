/*
 * Checks the first-run policy screen. Agree stores user_confirm_policy as true, starts
 * MainActivity and finishes, while disagree writes nothing, starts nothing and keeps the screen.
 * The two clickable spans in the policy text each open ShowWebActivity with their page in the URL
 * extra.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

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
        // Removing the key first means the check sees only what this tap stores, not consent left
        // by an earlier test.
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

        // contains is used rather than getBoolean, since a stored false would pass getBoolean;
        // declining must not write the key at all.
        assertFalse(PreferenceStore.getInstance().preferences.contains("user_confirm_policy"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLinksOpenTheAgreementAndThePrivacyPolicy() {
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.tv_policy);
        // The loop pairs the first span with the agreement page and the second with the privacy
        // page, so getSpans must return them in that order.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"https://www.site.example/app-userE.html", "https://www.site.example/app-privacy-policyE-1.0.html"};
        for (int i = 0; i < 2; i++) {
            // Each span is clicked directly with the text view, as a tap on it would do, and each
            // start is taken off the queue before the next click.
            links[i].onClick(text);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShowWebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(pages[i], started.getStringExtra("URL"));
        }
    }
}
