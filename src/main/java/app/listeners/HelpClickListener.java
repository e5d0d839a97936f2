/*
 * Serves two clicks on HelpActivity. Index 0 closes the screen. Any other index counts rapid taps,
 * and at a count of five it flushes FileLogger and opens LogListActivity. The tap count and the
 * last tap time are fields on the activity, so every listener built for that activity shares them.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.HelpActivity;
import com.norrotro.honji.activity.log.LogListActivity;
import com.norrotro.honji.utils.FileLogger;

public final class HelpClickListener implements View.OnClickListener {
    public final int index;
    public final HelpActivity help;

                    public HelpClickListener(HelpActivity help, int index) {
        this.index = index;
        this.help = help;
    }

    @Override
    public final void onClick(View view) {
        HelpActivity helpActivity = this.help;
        switch (this.index) {
            case 0:
                x_2.j(helpActivity, "this$0");
                helpActivity.finish();
                return;
            default:
                x_2.j(helpActivity, "this$0");
                // The first tap after a pause only sets lastClickTime and leaves the count at 0,
                // so the list opens on the sixth tap when each tap follows the previous one within
                // 2000 ms. For example, taps at 0, 1500, 3000, 4500, 6000 and 7500 ms give counts
                // 0 to 5.
                long currentTimeMillis = System.currentTimeMillis();
                // Five quick taps open the log list
                if (currentTimeMillis - helpActivity.lastClickTime < 2000) {
                    // The count resets on reaching 5 and on a slow tap, so only one burst counts.
                    int clicks = helpActivity.clickCount + 1;
                    helpActivity.clickCount = clicks;
                    if (clicks >= 5) {
                        helpActivity.clickCount = 0;
                        FileLogger.flush();
                        helpActivity.startActivity(new Intent(helpActivity, LogListActivity.class));
                    }
                } else {
                    helpActivity.clickCount = 0;
                }
                // This is updated on every tap, slow or fast, so the 2000 ms window runs from the
                // previous tap, not from the start of the burst.
                helpActivity.lastClickTime = currentTimeMillis;
                return;
        }
    }
}
