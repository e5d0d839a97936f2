/*
 * Drives the rows of NetworkTemplateDialog's template list against the server started through
 * StandInServer. The tests cover downloading a template's three files, playing its preview video,
 * stopping playback on a rebind, deleting a stored template, and a download that fails because one
 * file is absent. Each test opens the dialog on a fresh activity and waits until the adapter holds
 * items. It then measures and lays out the RecyclerView so the rows exist as child views. After
 * any change that rebinds rows, the list is laid out again before children are read. Saved
 * templates are checked as RemoteTemplateBean records queried from CallbackHelper.liteOrm.
 */
package app.ui3;

import static app.dialog.NetworkTemplateDialogTest.open;
import static app.dialog.NetworkTemplateDialogTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.CallbackHelper;
import app.dialog.NetworkTemplateDialog;
import api.StandInServer;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.RemoteTemplateBean;
import com.norrotro.honji.remote.model.TSBean;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Downloading a template from the library: the row's download button (action 1). */
@RunWith(RobolectricTestRunner.class)
public class TemplateClickListenerTest {
    /**
     * Both fields are set again by openLibrary before every test.
     */
    private NetworkTemplateDialog dialog;
    private RecyclerView list;

    /**
     * Started once for the whole class, before any dialog is opened, because openLibrary waits for
     * the list to be filled.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void openLibrary() {
        // Clears CallbackHelper.defaultInstance so no instance left by an earlier test carries
        // over.
        CallbackHelper.defaultInstance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = open(activity);
        // The list fills asynchronously, so the test goes on only once the adapter holds at least
        // one item.
        waitFor(() -> dialog.adapter.items.size() > 0);
        // The list view is reached through the binding field explainTextTwo and cast to
        // RecyclerView.
        list = (RecyclerView) dialog.binding.explainTextTwo;
        layOut();
    }

    /**
     * RecyclerView attaches child rows only during layout, so this exact 1080x4000 pass is what
     * makes getChildAt(0) and getChildAt(1) return rows.
     */
    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void downloadStoresTheThreeFilesAndShowsTheRowDownloaded() throws Exception {
        TSBean bean = (TSBean) dialog.adapter.items.get(0);
        // The progress view is taken before the click, so the watcher records every text the row
        // shows during the download.
        TextView progress = list.getChildAt(0).findViewById(R.id.tv_progress);
        List<String> shown = new ArrayList<>();
        progress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        list.getChildAt(0).findViewById(R.id.download_btn).performClick();
        // The progress text is already visible right after the click, before any file has arrived.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The download runs off the main thread, so the test waits on the bean's own flag and then
        // lays out again to read the row as rebound.
        waitFor(bean::isDownloaded);
        layOut();

        String dir = dialog.adapter.cacheDir;
        // Files are stored in the adapter's cacheDir under the story id, 11 here, with _video,
        // _music and _filter suffixes. Each must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/appserver/files/sunset.mp4")), Files.readAllBytes(Paths.get(dir, "11_video.mp4")));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/appserver/files/pop.mp3")), Files.readAllBytes(Paths.get(dir, "11_music.mp3")));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/appserver/files/warm_filter.mp4")), Files.readAllBytes(Paths.get(dir, "11_filter.mp4")));
        // Video fills the bar to 40%, music to 70%, the filter to 100%.
        assertEquals("0%", shown.get(0));
        // The steps between are checked only for presence, so the test does not depend on how many
        // updates each file produces.
        assertTrue(shown.toString(), shown.contains("40%") && shown.contains("70%"));
        assertEquals("100%", shown.get(shown.size() - 1));
        // Exactly one record is saved, carrying story id 11 and the full path of the stored music
        // file.
        List<RemoteTemplateBean> stored = CallbackHelper.liteOrm.query(RemoteTemplateBean.class);
        assertEquals(1, stored.size());
        assertEquals(11, stored.get(0).getStoryId());
        assertEquals(Paths.get(dir, "11_music.mp3").toString(), stored.get(0).getMusicPath());
        // The row is read again after the second layout; a finished download shows only the delete
        // button.
        View row = list.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_progress).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.download_btn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_btn).getVisibility());
    }

    @Test
    public void playShowsTheRemoteVideoUntilDownloadedAndASecondTapPauses() {
        // Before any download, play points the VideoView at the bean's remote video URL, and a
        // second tap on the same button pauses it.
        View row = list.getChildAt(0);
        VideoView video = row.findViewById(R.id.video_view);
        row.findViewById(R.id.play_btn).performClick();
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(video.isPlaying());
        assertEquals(((TSBean) dialog.adapter.items.get(0)).getVideo(), shadowOf(video).getVideoPath());
        row.findViewById(R.id.play_btn).performClick();
        assertFalse(video.isPlaying());

        // The second item is marked downloaded with a local path but not rebound, so play must
        // choose the local file from the bean at click time.
        TSBean stored = (TSBean) dialog.adapter.items.get(1);
        stored.setDownloaded(true);
        stored.setLocalVideo("/sdcard/13_video.mp4");
        View storedRow = list.getChildAt(1);
        storedRow.findViewById(R.id.play_btn).performClick();
        assertEquals("/sdcard/13_video.mp4", shadowOf((VideoView) storedRow.findViewById(R.id.video_view)).getVideoPath());
    }

    /** A rebind, as when a download completes, stops the row's video and offers play again. */
    @Test
    public void aRebindWhilePlayingShowsPlayAndOneTapPlaysAgain() {
        // Playback is started, then notifyDataSetChanged forces a rebind while the video runs.
        list.getChildAt(0).findViewById(R.id.play_btn).performClick();
        dialog.adapter.notifyDataSetChanged();
        layOut();

        View row = list.getChildAt(0);
        ImageView play = row.findViewById(R.id.play_btn);
        VideoView video = row.findViewById(R.id.video_view);
        assertFalse(video.isPlaying());
        // getCreatedFromResId tells which drawable resource the button shows: the play icon after
        // the rebind, the pause icon once it plays again.
        assertEquals(R.drawable.ic_video_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(video.isPlaying());
        assertEquals(R.drawable.ic_video_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deletingAStoredTemplateForgetsItAndShowsTheDownloadButton() {
        // A saved record with story id 11, plus the first item flagged downloaded, puts row 0 in
        // the stored state without running a download.
        RemoteTemplateBean stored = new RemoteTemplateBean();
        stored.setStoryId(11);
        CallbackHelper.liteOrm.save(stored);
        ((TSBean) dialog.adapter.items.get(0)).setDownloaded(true);
        dialog.adapter.notifyDataSetChanged();
        layOut();
        View row = list.getChildAt(0);
        row.findViewById(R.id.delete_btn).performClick();
        // Delete first asks for confirmation. The positive button does the removal, and idling the
        // main looper lets the queued work finish.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ask.isShowing());
        assertTrue(CallbackHelper.liteOrm.query(RemoteTemplateBean.class).isEmpty());
        // The row view taken before the click is updated in place, so it already shows the
        // download button again.
        assertEquals(View.GONE, row.findViewById(R.id.delete_btn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_btn).getVisibility());
        assertTrue(dialog.adapter.busy);
    }

    @Test
    public void aFileTheServerDoesNotHaveResetsTheRow() {
        TSBean bean = (TSBean) dialog.adapter.items.get(0);
        // Only the music URL is renamed to a file the server lacks. Music is the second of the
        // three downloads, so the failure comes after the video step.
        bean.setMusic(bean.getMusic().replace("pop.mp3", "gone.mp3"));
        View row = list.getChildAt(0);
        row.findViewById(R.id.download_btn).performClick();
        // Waits until the bean leaves the downloading state, then drains the main looper so the
        // row updates queued on it are applied.
        waitFor(() -> !bean.isDownloading());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(bean.isDownloading());
        assertFalse(bean.isDownloaded());
        assertEquals(View.GONE, row.findViewById(R.id.tv_progress).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_btn).getVisibility());
        // No record is saved for the failed download, even though it failed only after the video
        // step.
        assertTrue(CallbackHelper.liteOrm.query(RemoteTemplateBean.class).isEmpty());
    }
}
