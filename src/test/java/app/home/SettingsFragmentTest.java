package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dialog.UpgradeDialog;
import appcompat.PreferenceStore;

import com.norrotro.honji.activity.FeedbackActivity;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.activity.log.LogListActivity;
import com.norrotro.honji.gimbal.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** The main screen after its upgrade check stored the server's 1.2.3, on the settings tab. */
    private static MainActivity openSettings() throws Exception {
        api.StandInServer.start();
        // Cleared so that no upgrade info from an earlier test is taken for the server's answer;
        // the loop below waits for a fresh one.
        PreferenceStore.getInstance().preferences.edit().clear().commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds of wall time, idling the main looper so the upgrade response
        // can be stored.
        while (!"1.2.3".equals(PreferenceStore.getInstance().getAppUpgrade().getVersion()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Forgets dialogs shown during start-up, so getLatestDialog below returns the upgrade
        // dialog.
        ShadowDialog.reset();
        activity.findViewById(R.id.btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheVersionOffersTheUpgradeAndOpensTheLogListOnATapBurst() throws Exception {
        MainActivity activity = openSettings();
        View page = activity.getCurrentFragment().requireView();
        assertEquals("1.0.0", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
        // With 1.0.0 installed and 1.2.3 stored, the upgrade tip is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.app_upgrade_tip_view).getVisibility());

        View version = page.findViewById(R.id.btn_version);
        version.performClick();
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.2.3", dialog.upgrade.getVersion());
        ShadowActivity shadow = shadowOf(activity);
        // Update opens the version's download page on the server.
        dialog.findViewById(R.id.upgrade_btn).performClick();
        Intent download = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/api/files/download.html#1.2.3"));
        assertEquals(200, ((HttpURLConnection) new URL(download.getDataString()).openConnection()).getResponseCode());
        // Counting the tap that opened the dialog, no activity starts after the first five taps,
        // and the sixth opens the log list. Peeking leaves the queue as it is, and the download
        // intent was already taken off above.
        for (int tap = 0; tap < 5; tap++) {
            assertNull(shadow.peekNextStartedActivity());
            version.performClick();
        }
        assertEquals(LogListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRowsOpenTheGuideThePrivacyPolicyAndFeedback() throws Exception {
        MainActivity activity = openSettings();
        View page = activity.getCurrentFragment().requireView();
        ShadowActivity shadow = shadowOf(activity);
        page.findViewById(R.id.btn_user_agreement).performClick();
        // Each page is passed to the started screen under the URL extra.
        assertEquals("https://www.brand.example/user-guideE.html", shadow.getNextStartedActivity().getStringExtra("URL"));
        page.findViewById(R.id.btn_privacy_policy).performClick();
        assertEquals("https://www.brand.example/privacy-policyE-1.0.html", shadow.getNextStartedActivity().getStringExtra("URL"));
        page.findViewById(R.id.tv_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
