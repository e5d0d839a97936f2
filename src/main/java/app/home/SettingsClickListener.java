/*
 * Handles clicks on four settings entries, chosen by the index fixed at construction. Index 0
 * counts rapid taps to open the log list, and a slow tap may offer a pending upgrade. Indexes 1
 * and 2 open the user guide and the privacy policy in ShowWebActivity, with the address picked by
 * y_2.w(). Any other index opens FeedbackActivity. The tap counter and last-tap time are stored on
 * the SettingsFragment, so they persist between clicks.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.d_2;
import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.activity.FeedbackActivity;
import com.norrotro.honji.activity.ShowWebActivity;
import com.norrotro.honji.activity.log.LogListActivity;
import com.norrotro.honji.remote.model.AppUpgradeEntity;
import com.norrotro.honji.utils.FileLogger;

import app.dialog.UpgradeDialog;
import appcompat.PreferenceStore;
import teaching.video.TeachingVideoRegistry;

import java.util.HashMap;

public final class SettingsClickListener implements View.OnClickListener {
    public final int index;
    public final SettingsFragment owner;

    public SettingsClickListener(SettingsFragment settingsFragment, int index) {
        this.index = index;
        this.owner = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                Context context;
                SettingsFragment settings = this.owner;
                x_2.j(settings, "this$0");
                long currentTimeMillis = System.currentTimeMillis();
                // Five quick taps open the log list; a slower tap offers a pending upgrade.
                if (currentTimeMillis - settings.time < 1000) {
                    // Worked example: a slow tap sets count to 0, and the next five taps, each
                    // under 1000 ms after the one before, raise it to 1, 2, 3, 4 and 5. The log
                    // list therefore opens on the sixth tap.
                    int previous = settings.count;
                    settings.count = previous + 1;
                    if (previous + 1 >= 5) {
                        // count is reset so the next burst starts from zero. FileLogger.flush is
                        // called before LogListActivity is started.
                        settings.count = 0;
                        FileLogger.flush();
                        context = settings.getContext();
                        settings.startActivity(new Intent(context, (Class<?>) LogListActivity.class));

                        // time must be set here as well, because this path returns before the
                        // shared update at the end of the case.
                        settings.time = currentTimeMillis;
                        return;
                    }
                } else {
                    settings.count = 0;
                }
                // The upgrade check repeats the 1000 ms test, so a quick tap never opens the
                // dialog. It also needs y_2.compareVersions to return a positive value for the
                // stored upgrade version against y_2.p().
                if (currentTimeMillis - settings.time >= 1000 && y_2.compareVersions(PreferenceStore.getInstance().getAppUpgrade().getVersion(), y_2.p()) > 0) {
                    AppUpgradeEntity upgradeInfo = PreferenceStore.getInstance().getAppUpgrade();
                    d_2 binding = settings.binding;
                    if (binding == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    // The dialog's context comes from the view returned by the binding's b(). A
                    // null binding ends the click through x_2.f0 and throw null.
                    context = binding.b().getContext();
                    new UpgradeDialog(context, upgradeInfo).show();
                }

                // Every tap updates time, so each interval is measured from the tap before
                // it.
                settings.time = currentTimeMillis;
                return;
            case 1:
                SettingsFragment guideSettings = this.owner;
                x_2.j(guideSettings, "this$0");
                HashMap hashMap2 = TeachingVideoRegistry.videoUrlsByModelCode;
                // y_2.w() chooses between two fixed guide addresses. The result goes to
                // ShowWebActivity's createIntent along with the fragment's required context, and
                // case 2 does the same for the privacy policy.
                String str = y_2.w() ? "https://brand.example/user-guide.html" : "https://www.brand.example/user-guideE.html";
                guideSettings.startActivity(ShowWebActivity.Companion.createIntent(guideSettings.requireContext(), str));
                return;
            case 2:
                SettingsFragment privacySettings = this.owner;
                x_2.j(privacySettings, "this$0");
                HashMap hashMap3 = TeachingVideoRegistry.videoUrlsByModelCode;
                String str2 = y_2.w() ? "https://www.brand.example/privacy-policy-1.0.html" : "https://www.brand.example/privacy-policyE-1.0.html";
                privacySettings.startActivity(ShowWebActivity.Companion.createIntent(privacySettings.requireContext(), str2));
                return;
            // Every index other than 0, 1 and 2, negatives included, opens FeedbackActivity.
            default:
                SettingsFragment feedbackSettings = this.owner;
                x_2.j(feedbackSettings, "this$0");
                Context requireContext = feedbackSettings.requireContext();
                feedbackSettings.startActivity(new Intent(requireContext, (Class<?>) FeedbackActivity.class));
                return;


        }
    }
}
