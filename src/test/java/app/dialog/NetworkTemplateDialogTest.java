package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.CallbackHelper;
import api.StandInServer;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.RemoteTemplateBean;
import com.norrotro.honji.remote.model.TSBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The template library popup: rows from the server, stored templates shown as downloaded. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTemplateDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; both tests get their lists from it.
        StandInServer.start();
    }

    @Before
    public void freshStore() {
        // Resets the static helper instance before each test; the first test builds it again with
        // getInstance before saving to its store.
        CallbackHelper.defaultInstance = null;
    }

    /** Waits for the server's answer as the user does, with the main looper running. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        // Gives up after ten seconds of wall time without failing itself; a timeout then shows up
        // as a failing assertion after the call.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper runs the callbacks the response posts, and yielding lets the
            // server and network threads move on between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Opens the library as the template picker's library button does (ControlClickListener 0). */
    public static NetworkTemplateDialog open(Activity activity) {
        NetworkTemplateDialog dialog = new NetworkTemplateDialog(activity);
        // Shown over the activity's decor view with no offset, then loaded for the type the dialog
        // has selected, which it keeps as a numeric string.
        dialog.popup.showAtLocation(activity.getWindow().getDecorView(), 17, 0, 0);
        dialog.loadTemplates(Integer.parseInt(dialog.selectedType));
        return dialog;
    }

    @Test
    public void recommendedTemplatesListWithTheStoredOneDownloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteTemplateBean stored = new RemoteTemplateBean();
        stored.setStoryId(13);
        stored.setVideoPath("/sdcard/13_video.mp4");
        CallbackHelper.getInstance();
        // Saved before the dialog opens, so the stored entry with story id 13 is already there
        // when the server's rows come in.
        CallbackHelper.liteOrm.save(stored);
        NetworkTemplateDialog dialog = open(activity);
        RecyclerView list = (RecyclerView) dialog.binding.explainTextTwo;
        waitFor(() -> dialog.adapter.items.size() > 0);
        // The RecyclerView creates child rows only after a measure and layout; a height of 4000
        // pixels leaves room for all three rows, so getChildCount counts every item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(View.GONE, dialog.binding.explainTextThree.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Sunset walk", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3.5s", ((TextView) first.findViewById(R.id.tv_video_duration)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.download_btn).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.delete_btn).getVisibility());
        View second = list.getChildAt(1);
        assertEquals("Portrait tilt", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.download_btn).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.delete_btn).getVisibility());
        // The second row is the stored template: its bean carries the stored video path, and that
        // row shows delete instead of download.
        assertEquals("/sdcard/13_video.mp4", ((TSBean) dialog.adapter.items.get(1)).getLocalVideo());
    }

    @Test
    public void anotherTabListsThatTypeAndRetryAsksAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkTemplateDialog dialog = open(activity);
        waitFor(() -> dialog.adapter.items.size() > 0);
        RadioButton travel = dialog.binding.getRootLayout().findViewById(R.id.btn_travel);
        // Checking the tab starts the new load at once, so the loading view is visible right
        // after.
        travel.setChecked(true);
        assertEquals(View.VISIBLE, dialog.binding.explainTextThree.getVisibility());
        // Waits until the second item is story 12, since the adapter keeps the first tab's items
        // until the new response arrives.
        waitFor(() -> ((TSBean) dialog.adapter.items.get(1)).getStoryid() == 12);
        assertEquals("1", dialog.selectedType);
        assertEquals(2, dialog.adapter.items.size());
        assertEquals(Typeface.BOLD, travel.getTypeface().getStyle());

        // Retry asks again for the same type: the loading view shows, and once it hides the list
        // still holds the two items of that type.
        dialog.binding.getRootLayout().findViewById(R.id.btn_retry).performClick();
        assertEquals(View.VISIBLE, dialog.binding.explainTextThree.getVisibility());
        waitFor(() -> dialog.binding.explainTextThree.getVisibility() == View.GONE);
        assertEquals(2, dialog.adapter.items.size());
    }
}
