/*
 * Builds the highlight-moment help screen, taps one question row and checks that it starts the
 * network video player with that row's video address in the VIDEO_URL extra, then that the back
 * button finishes the activity.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighlightMomentMoreActivityTest {

    @Test
    public void rowPlaysItsHelpVideoAndBackCloses() {
        // The static field is assigned before the activity is built, because the setup runs with
        // whatever value it holds.
        y_2.a = RuntimeEnvironment.getApplication();
        HighlightMomentMoreActivity activity = Robolectric.buildActivity(HighlightMomentMoreActivity.class).setup().get();

        activity.findViewById(R.id.tv_q18).performClick();
        // The started intent is read from the application's shadow, which records the activities
        // started in this test.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NetworkVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://media.example/selfie/help/Q18homeE.mp4", started.getStringExtra(NetworkVideoPlayActivity.VIDEO_URL));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
