/*
 * Exercises AlbumShowActivity on two files written to MyApplication.dcimPath: a photo and a video
 * one minute newer. MediaScanThread is run to completion before the activity opens at the photo's
 * path. The pager is measured and laid out at 1080x1920 so its pages exist as children. The tests
 * tap to toggle the bars, swipe to the video and open VideoPlayActivity, read the info dialog,
 * delete both items, and share through a content URI. Idling the main looper after each action
 * lets posted UI work and dialog clicks complete.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import app.album.MediaScanThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The full-screen viewer of the album: swipe, media info, delete, play a video. */
@RunWith(RobolectricTestRunner.class)
public class AlbumShowActivityTest {
    private File photo;
    private File video;
    private AlbumShowActivity activity;
    private ViewPager pager;

    /**
     * Writes 16 zero bytes and sets the modified time, which decides the album order and the date
     * shown.
     */
    private File write(File dir, String name, long time) throws IOException {
        File file = Files.write(new File(dir, name).toPath(), new byte[16]).toFile();
        file.setLastModified(time);
        return file;
    }

    @Before
    public void open() throws Exception {
        File dir = new File(MyApplication.dcimPath);
        dir.mkdirs();
        // The video's time is 60 000 ms later, so with newest first the video is page 0 and the
        // photo page 1.
        photo = write(dir, "a.jpg", 1_700_000_000_000L);
        video = write(dir, "b.mp4", 1_700_000_060_000L);
        // The scan runs on its own thread and is joined, so the album list is complete before the
        // activity reads it.
        MediaScanThread scan = new MediaScanThread();
        scan.start();
        scan.join();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumShowActivity.class)
                .putExtra("FILE_PATH", photo.getAbsolutePath());
        // The FILE_PATH extra picks the page the viewer opens at.
        activity = Robolectric.buildActivity(AlbumShowActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.view_pager);
        // This measure and layout pass gives the pager its page children for the finds below.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
    }

    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down, then up 50 ms later at the same point, makes a tap. Idling one second of clock
        // time runs any handling posted with a delay.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void swipeTo(int page) {
        // Jumps without animation, so one idle settles the page change.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAtTheFileAndSwipesToTheVideoThenPlaysIt() {
        // newest first: the video, then the photo the viewer was opened at
        assertEquals(1, pager.getCurrentItem());
        assertEquals(photo, activity.currentAlbum.getFile());
        // a tap on the page hides the bars, another shows them
        tap(pager.getChildAt(0).findViewById(R.id.image_iv));
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar).getVisibility());
        tap(pager.getChildAt(0).findViewById(R.id.image_iv));
        // After the second tap the bars are shown again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());
        swipeTo(0);
        assertEquals(video, activity.currentAlbum.getFile());
        // The expected date comes from the activity's own formatDate on the file time, so the test
        // does not depend on the locale or time zone.
        assertEquals(activity.formatDate(video.lastModified()).toString(),
                ((TextView) activity.findViewById(R.id.date_tv)).getText().toString());

        // The button is found by visibility because only a video page shows one, whatever the
        // child order.
        View play = videoPlayButton();
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // The click starts VideoPlayActivity with the file path in VIDEO_URL instead of playing in
        // place.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), next.getStringExtra("VIDEO_URL"));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, next).setup().get();
        VideoView videoView = player.findViewById(R.id.video_view);
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoPath());
        // Calls the completion listener directly, as at the end of playback, and the player must
        // then finish.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertTrue("closes at the end", player.isFinishing());
    }

    /** The play button of the one video page (photo pages hide theirs). */
    private View videoPlayButton() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.video_play_btn);
            if (button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        throw new AssertionError("no video page");
    }

    @Test
    public void showsTheMediaInfoThenDeletesTheItem() {
        activity.findViewById(R.id.info_btn).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        assertEquals(photo.getAbsolutePath(), ((TextView) info.findViewById(R.id.path_tv)).getText().toString());
        // A 16-byte file shows as 16.00B, with two decimals.
        assertEquals("16.00B", ((TextView) info.findViewById(R.id.size_tv)).getText().toString());
        info.dismiss();

        activity.findViewById(R.id.delete_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's positive button deletes, and idling lets the removal and the
        // adapter update finish.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        // Deleting the photo leaves only the video, so the count drops from 2 to 1.
        assertEquals(1, pager.getAdapter().getCount());

        swipeTo(0);
        activity.findViewById(R.id.delete_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        // Deleting the last item closes the viewer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theInfoOfAnHourLongVideoShowsItsHoursThoughItsSoundHasNoDuration() {
        MediaFormat track = MediaFormat.createVideoFormat("video/avc", 1920, 1080);
        // KEY_DURATION is in microseconds: 3 661 000 000 µs is 3661 s, that is 1 h 1 min 1 s,
        // which shows as 01:01:01.
        track.setLong(MediaFormat.KEY_DURATION, 3_661_000_000L);
        // Tracks are registered for the video's path, so the extractor returns them when the
        // activity reads that file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), track, new byte[0]);
        // a sound track that gives no duration of its own
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2), new byte[0]);
        // Swiping to the video makes the info button describe it instead of the photo.
        swipeTo(0);
        activity.findViewById(R.id.info_btn).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(video.getAbsolutePath(), ((TextView) info.findViewById(R.id.path_tv)).getText().toString());
        assertEquals("01:01:01", ((TextView) info.findViewById(R.id.duration_tv)).getText().toString());
        // The resolution is the video track's width and height joined as WxH.
        assertEquals("1920x1080", ((TextView) info.findViewById(R.id.resolution_tv)).getText().toString());
    }

    @Test
    public void sharesTheItemAsAContentUri() throws ReflectiveOperationException {
        // as on a device: DCIM lies under the external storage root (Robolectric keeps
        // FileProvider's folders from an earlier test), and file: URIs may not leave an app that
        // targets API 24 or later
        ShadowEnvironment.setExternalStorageDirectory(new File(MyApplication.dcimPath).getParentFile().getParentFile().toPath());
        // sCache is private, so reflection is used to clear it and make FileProvider rebuild its
        // roots against the new external storage directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // With this policy a file: URI in the share intent ends the process at the click, so
        // getting past it shows the item left as a content URI.
        StrictMode.enableDeathOnFileUriExposure();
        activity.findViewById(R.id.share_btn).performClick();
        // The policy is relaxed right after the click so later code in the test process is not
        // affected.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        // The started intent is a chooser; the send intent it wraps is read from EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
    }
}
