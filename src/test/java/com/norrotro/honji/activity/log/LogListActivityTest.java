/*
 * Drives the log list screen under Robolectric. It writes one log file beside FileLogger's log,
 * builds LogListActivity and lays out its RecyclerView so that rows exist. It then long-presses
 * and taps the row named run. The long press must start LookTextActivity showing the file's text.
 * The tap must start a chooser wrapping a send intent whose stream is a content URI. The After
 * method puts StrictMode's VM policy back to lax, so the file-URI penalty switched on here does
 * not reach later tests in the same process.
 */
package com.norrotro.honji.activity.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.gimbal.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.norrotro.honji.utils.FileLogger;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The log list: one row a log file; a long press shows its text, a tap shares it. */
@RunWith(RobolectricTestRunner.class)
public class LogListActivityTest {

    @After
    public void relax() {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    @Test
    public void listsTheLogsShowsOneAndSharesAnother() throws Exception {
        // MainActivity starts the crash reporter, whose context the list's rows use
        CrashReport.initCrashReport(RuntimeEnvironment.getApplication(), "YOUR_BUGLY_APP_ID", false);
        // The file sits in the same folder as FileLogger's log, so the list counts it; its row
        // shows the name without .txt, which is why the loop below looks for run.
        File log = new File(FileLogger.logFile.getParentFile(), "run.txt");
        Files.write(log.toPath(), "gimbal connected\n".getBytes());
        LogListActivity activity = Robolectric.buildActivity(LogListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_log);
        // Without an explicit measure and layout the RecyclerView has no size and binds no child
        // rows, so getChildAt would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One adapter item for each file in the log folder, which includes any file left there by
        // earlier tests.
        assertEquals(log.getParentFile().listFiles().length, list.getAdapter().getItemCount());
        // Stays null if the run row was not laid out, and the long click below would then throw a
        // NullPointerException.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString().equals("run")) {
                row = list.getChildAt(i);
            }
        }

        row.performLongClick();
        // Robolectric records started intents instead of launching them, so the test builds
        // LookTextActivity from the recorded intent itself.
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookTextActivity.class.getName(), look.getComponent().getClassName());
        LookTextActivity text = Robolectric.buildActivity(LookTextActivity.class, look).setup().get();
        assertEquals("gimbal connected\n", ((TextView) text.findViewById(R.id.tv_content)).getText().toString());

        // as on a device: the logs lie in the app's external cache (Robolectric keeps FileLogger's
        // and FileProvider's folders from an earlier test), and file: URIs may not leave an app
        // that targets API 24 or later
        ShadowEnvironment.setExternalStorageDirectory(log.getParentFile().getParentFile().getParentFile().toPath());
        // FileProvider caches its path roots in this static map; clearing it makes the provider
        // resolve its roots again against the external storage directory just set.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // From here a file: URI leaving the app would throw, so the content scheme checked below
        // shows the row shares through FileProvider.
        StrictMode.enableDeathOnFileUriExposure();
        row.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The tap starts a chooser, and the actual send intent travels inside it as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
    }
}
