/*
 * Checks the screen that fetches a PDF over HTTP into the app's cache. Each test starts an
 * AppServer on a port it picks itself, over a temporary folder that holds one tiny PDF, and points
 * ShowPDFWebActivity at a URL under /api/files/ on it. The download test first follows a
 * home-screen banner click to the intent it starts. It then holds all RxJava work behind a latch,
 * so the progress bar can be checked before the fetch runs. The other test asks for a file the
 * folder lacks and waits for the message view. Both wait through await, since the fetch finishes
 * on another thread.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.click.ClickActionListener;
import appserver.AppServer;

import com.norrotro.honji.gimbal.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import web.IntentFactory;

/** A product manual: opened on its address, downloaded into the cache, then drawn. */
@RunWith(RobolectricTestRunner.class)
public class ShowPDFWebActivityTest {
    /**
     * The smallest body with a PDF header and end marker; the download test compares both the
     * cached file's length and its bytes against this array.
     */
    private static final byte[] MANUAL = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
    private AppServer server;
    private String files;

    @Before
    public void startServer() throws Exception {
        Path data = Files.createTempDirectory("pdfserver");
        Files.createDirectory(data.resolve("files"));
        // Only this name exists under files/, so any other name in a URL, such as Q09 in the
        // second test, has nothing to serve.
        Files.write(data.resolve("files/M01details_E.pdf"), MANUAL);
        server = new AppServer(data, data.resolve("feedback.tsv"));
        // The base URL is built from port() after start(0) rather than from a fixed number, so it
        // always follows the port this server actually holds.
        server.start(0);
        files = "http://127.0.0.1:" + server.port() + "/api/files/";
    }

    @After
    public void stopServer() {
        // Stopping the server after each test means the next test's startServer begins with a new
        // server and a new temporary folder.
        server.stop();
    }

    @Test
    public void productManualIsDownloadedIntoTheCache() throws Exception {
        // The home screen's banner 3 (M01) opens its manual, in English.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new ClickActionListener(home, 3).onClick(new ImageView(home));
        // Robolectric records the intent instead of launching it, so only its target class and URL
        // extra can be checked here.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowPDFWebActivity.class.getName(), intent.getComponent().getClassName());
        String address = intent.getStringExtra(IntentFactory.EXTRA_URL);
        // The address doubles as the failure message, so a wrong URL shows up in the report.
        assertTrue(address, address.endsWith("/M01details_E.pdf"));

        // The same manual from the stand-in server; the page drawing that follows needs the
        // platform's PDF renderer, which Robolectric lacks.
        // The download waits until the screen is up, so that it shows the progress first.
        CountDownLatch shown = new CountDownLatch(1);
        // Every Runnable RxJava schedules is wrapped to block on the latch first. The fetch
        // therefore cannot complete before the progress-bar check below, whichever thread it runs
        // on.
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                // If the wait is interrupted, the blocked task fails instead of running the fetch
                // without the latch.
                throw new AssertionError(e);
            }
            task.run();
        });
        try {
            ShowPDFWebActivity activity = Robolectric.buildActivity(ShowPDFWebActivity.class,
                    ShowPDFWebActivity.create(RuntimeEnvironment.getApplication(), files + "M01details_E.pdf")).setup().get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
            // The latch is released only after the visibility check, which lets the wrapped fetch
            // go ahead.
            shown.countDown();
            // The main looper is not idled here, so work the activity posts there after the fetch
            // does not run during the wait.
            await(() -> activity.pdfFile.length() == MANUAL.length, false);
            assertEquals("M01details_E.pdf", activity.pdfFile.getName());
            assertArrayEquals(MANUAL, Files.readAllBytes(activity.pdfFile.toPath()));
        } finally {
            // Reset in finally, so the latch-waiting handler never stays installed for later
            // tests, even when an assertion above fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void missingManualShowsTheMessage() {
        ShowPDFWebActivity activity = Robolectric.buildActivity(ShowPDFWebActivity.class,
                ShowPDFWebActivity.create(RuntimeEnvironment.getApplication(), files + "Q09details_E.pdf")).setup().get();
        View message = activity.findViewById(R.id.tv_message);
        // The message becomes visible through main-thread work, so this wait idles the main looper
        // on each pass.
        await(() -> message.getVisibility() == View.VISIBLE, true);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // A failed fetch must leave no file at the cache path.
        assertFalse(activity.pdfFile.exists());
    }

    /** Waits for the download thread; the main looper runs only when idleMain is set. */
    private static void await(BooleanSupplier condition, boolean idleMain) {
        // The deadline is 10 seconds of wall-clock time; once it passes, the next check fails with
        // "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (idleMain) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Yielding gives the fetch thread a turn between polls of the condition.
            Thread.yield();
        }
    }
}
