/*
 * Exercises FeedbackActivity's form against the server from api.StandInServer. That server appends
 * each accepted submission as a tab-separated line to the file start() returns. The tests cover
 * the red highlighting of an incomplete form, a successful send that swaps the form for the
 * submitted layout, an answer with resultCode 0, and a send with no server that fails and can be
 * tried again. Sending is asynchronous, so the tests idle the main looper in loops bounded by ten
 * seconds of wall time until the expected view appears.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.norrotro.honji.gimbal.R;

import ui.binding.ConnectBinding;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * A file that does not exist yet counts as no stored lines, so the count before the first
     * submission can be zero.
     */
    private static List<String> stored(Path file) throws Exception {
        return Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : List.of();
    }

    /**
     * Returns the drawable resource the view's background was created from; validation state is
     * read through these backgrounds.
     */
    private static int background(FeedbackActivity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void anEmptyFormIsRefusedAFilledOneReachesTheServer() throws Exception {
        Path feedback = api.StandInServer.start();
        // The file may already hold lines from earlier tests, so all counts are compared to this
        // starting size.
        int before = stored(feedback).size();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting the empty form marks all four fields: red spinner styles and red borders on
        // both texts.
        assertEquals(R.drawable.custom_spinner_red_style, background(activity, R.id.spinner_device_type));
        assertEquals(R.drawable.custom_spinner_red_style, background(activity, R.id.spinner_product_aspect));
        assertEquals(R.drawable.custom_red_border, background(activity, R.id.et_email));
        assertEquals(R.drawable.custom_red_border, background(activity, R.id.et_suggestion));
        // The texts alone are not enough: the device and the aspect must be chosen too.
        ((EditText) activity.findViewById(R.id.et_email)).setText("me@example.com");
        ((EditText) activity.findViewById(R.id.et_suggestion)).setText("Pan is slow");
        activity.findViewById(R.id.btn_submit).performClick();
        // Two seconds of clock time are idled, so any delayed send would have run. The closed
        // popup and the unchanged file show that nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.getPopup().isShowing());
        assertEquals(before, stored(feedback).size());

        ((Spinner) activity.findViewById(R.id.spinner_device_type)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_product_aspect)).setSelection(1);
        // Idling applies the spinner selections, which restore the normal backgrounds even before
        // the next submit.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.white_r5_bg, background(activity, R.id.et_email));
        assertEquals(R.drawable.custom_spinner_style, background(activity, R.id.spinner_device_type));
        activity.findViewById(R.id.btn_submit).performClick();
        // On a valid submit the popup opens at once, before any answer.
        assertTrue(activity.getPopup().isShowing());

        // 1200 ms of clock time are idled first, then the loop waits for the answer to swap in the
        // submitted layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        long end = System.currentTimeMillis() + 10_000;
        while (activity.findViewById(R.id.layout_submit).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_submit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sv_content).getVisibility());
        assertFalse(activity.getPopup().isShowing());
        List<String> lines = stored(feedback);
        assertEquals(before + 1, lines.size());
        // The first field, up to the first tab, is dropped before comparing. The rest is type 2
        // for spinner position 1, the chosen device entry, the suggestion and the email.
        assertEquals("2\tQ18\tPan is slow\tme@example.com", lines.get(before).replaceFirst("^[^\t]*\t", ""));
    }

    /** A filled form sent; the popup once the answer has come or the call has failed. */
    private static ConnectBinding submitFilledForm(FeedbackActivity activity) {
        ((Spinner) activity.findViewById(R.id.spinner_device_type)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.spinner_product_aspect)).setSelection(0);
        ((EditText) activity.findViewById(R.id.et_email)).setText("me@example.com");
        ((EditText) activity.findViewById(R.id.et_suggestion)).setText("Tilt drifts");
        // Idling lets the spinner selections register before the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The binding is read once, and the loop polls its errorView until it is visible or ten
        // seconds pass. The method returns either way, leaving the assertions to the caller.
        ConnectBinding popup = activity.getPopup().binding;
        long end = System.currentTimeMillis() + 10_000;
        while (popup.errorView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return popup;
    }

    /** An answer with resultCode 0 is a refusal: the popup shows the failure with the server's msg. */
    @Test
    public void aRefusedAnswerShowsTheFailureWithItsMessage() throws Exception {
        api.StandInServer.start();
        // The running server's port is kept so that a plain HttpServer can take it over and the
        // original can be restarted on it in finally.
        int port = api.StandInServer.server.port();
        api.StandInServer.server.stop();
        // Binds the loopback address on the same port, so the app's requests reach this server
        // unchanged.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Every path under /api/ gets HTTP 200, so the failure the popup shows can only come from
        // resultCode 0 in the body.
        refusing.createContext("/api/", exchange -> {
            byte[] body = "{\"resultCode\":0,\"msg\":\"feedback store full\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        try {
            ConnectBinding popup = submitFilledForm(Robolectric.buildActivity(FeedbackActivity.class).setup().get());
            assertEquals(View.VISIBLE, popup.errorView.getVisibility());
            // The server's msg text appears unchanged in the status view.
            assertEquals("feedback store full", popup.statusView.getText().toString());
        } finally {
            // The handler server stops with no delay, freeing the port before the original
            // restarts on it.
            refusing.stop(0);
            api.StandInServer.server.start(port);
        }
    }

    /**
     * Without the server the popup shows the failure; closing it readies it for another try, and
     * that try sends the same feedback type.
     */
    @Test
    public void aFailedSubmitShowsTheFailureUntilClosedAndATryAgainSendsTheSameType() throws Exception {
        Path feedback = api.StandInServer.start();
        int port = api.StandInServer.server.port();
        api.StandInServer.server.stop();
        // Tracks whether the server is still down, so finally restarts it only if the test did not
        // already.
        boolean stopped = true;
        try {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ConnectBinding popup = submitFilledForm(activity);
            assertEquals(View.VISIBLE, popup.errorView.getVisibility());
            // The title is R.string.提交失败, and the form stays in place instead of giving way to the
            // submitted layout.
            assertEquals(activity.getString(R.string.提交失败), popup.titleView.getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.layout_submit).getVisibility());

            // The action button closes the popup and hides its error view, leaving it ready for
            // another try.
            popup.actionView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.getPopup().isShowing());
            assertEquals(View.GONE, popup.errorView.getVisibility());

            // The server is back; submit again without touching the spinners.
            api.StandInServer.server.start(port);
            stopped = false;
            int before = stored(feedback).size();
            // The spinners are not touched, so the retry relies on the selections kept from the
            // first try.
            activity.findViewById(R.id.btn_submit).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            long end = System.currentTimeMillis() + 10_000;
            while (activity.findViewById(R.id.layout_submit).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<String> lines = stored(feedback);
            assertEquals(before + 1, lines.size());
            // Spinner position 0, as in the first try, is feedback type 1.
            assertEquals("1", lines.get(before).split("\t")[1]);
        } finally {
            if (stopped) {
                api.StandInServer.server.start(port);
            }
        }
    }
}
