package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.activity.log.LogListActivity;
import com.norrotro.honji.gimbal.R;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The help screen opened from the search screen, and its hidden way to the log list. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void searchHelpListsTheTipsAndQuickTitleTapsOpenTheLogList() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.btn_help).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView list = help.findViewById(R.id.rv_help);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(help.getString(R.string.help_connect_title),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The first tap only starts the count; five more, each within 2 s of the last, open the list.
        View title = help.findViewById(R.id.tv_title);
        ShadowActivity shadow = shadowOf(help);
        tap(title, 4);
        // The last tap was 2 s ago: the next one starts the count again.
        help.lastClickTime -= 2000;
        tap(title, 5);
        assertNull(shadow.getNextStartedActivity());
        tap(title, 1);
        Intent logs = shadow.getNextStartedActivity();
        assertEquals(LogListActivity.class.getName(), logs.getComponent().getClassName());
        // The log list shows this run's log file (MainActivity started the crash reporter), and
        // the logs of tests that ran before.
        CrashReport.initCrashReport(help.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        LogListActivity logList = Robolectric.buildActivity(LogListActivity.class, logs).setup().get();
        assertTrue(((RecyclerView) logList.findViewById(R.id.rv_log)).getAdapter().getItemCount() >= 1);
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }
}
