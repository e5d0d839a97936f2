/*
 * Exercises the album fragment hosted in BlackAlbumActivity against three files written into the
 * DCIM folder: two JPEGs and one MP4, with modification times one second apart. Setup clears
 * AlbumCache, starts the activity and polls the main looper until the background scan fills the
 * list. The tests then switch tabs, enter selection mode, tap rows and drive the delete popup and
 * dialogs. They check item counts, check boxes and the files left on disk. Rows exist only after
 * the list is measured and laid out, so every row lookup goes through row.
 */
package com.norrotro.honji.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.AlbumShowActivity;
import com.norrotro.honji.activity.BlackAlbumActivity;
import com.norrotro.honji.gimbal.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.album.AlbumCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The album on the camera's black screen: its pages, selection mode and delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {
    /**
     * The folder the album lists; every file written here becomes an album item.
     */
    private File dir;
    /**
     * Kept so teardown and the viewer test can pause, stop and restart the same activity.
     */
    private ActivityController<BlackAlbumActivity> controller;
    private BlackAlbumActivity activity;
    private AlbumFragment album;

    /**
     * Writes 16 zero bytes and then sets the modification time, which decides the item order in
     * the list.
     */
    private File write(String name, long time) throws IOException {
        File file = Files.write(new File(dir, name).toPath(), new byte[16]).toFile();
        file.setLastModified(time);
        return file;
    }

    @Before
    public void start() throws Exception {
        dir = new File(MyApplication.dcimPath);
        dir.mkdirs();
        // The times differ by 1000 ms each, so the list shows newest first under one date header:
        // row 1 is c.mp4, row 2 b.jpg, row 3 a.jpg, as the tests below rely on.
        long noon = 1_700_000_000_000L;
        write("a.jpg", noon);
        write("b.jpg", noon + 1000);
        write("c.mp4", noon + 2000);
        // the cache outlives a test: start each from an empty album that needs a scan
        AlbumCache.allItems.clear();
        AlbumCache.ready = true;
        controller = Robolectric.buildActivity(BlackAlbumActivity.class).setup();
        activity = controller.get();
        album = (AlbumFragment) activity.getSupportFragmentManager().findFragmentById(R.id.album_fl);
        // The scan finishes off the main thread. This waits up to 500 × 10 ms = 5 s, idling the
        // looper each time so the result gets delivered, and stops as soon as any item shows.
        for (int i = 0; i < 500 && list().getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lets a scan still running end and its event reach the main thread before the looper is
     * reset (EventBus would otherwise wait for that lost delivery and hold back the next test's
     * events), then leaves EventBus without this test's pages.
     */
    @After
    public void close() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof app.album.MediaScanThread) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    private RecyclerView list() {
        // Reads the RecyclerView of whichever page is current, so after tab() it returns the new
        // page's list.
        return album.currentFragment.requireView().findViewById(R.id.content_rv);
    }

    private View row(int position) {
        RecyclerView list = list();
        // A fixed 1080 × 1920 measure and layout make the list bind view holders.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, so
        // the position must fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tab(int index) {
        // Selecting a tab swaps the page; idling the main looper lets the work posted by the
        // switch run before the list is read.
        album.binding.tabLayout.getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsEachPageThenDeletesTheSelectedItem() throws InterruptedException {
        // one date header over the three media, the photos, the video
        assertEquals(4, list().getAdapter().getItemCount());
        // The counts show tab 1 holds the two photos under one header and tab 2 the video under
        // its header.
        tab(1);
        assertEquals(3, list().getAdapter().getItemCount());
        tab(2);
        assertEquals(2, list().getAdapter().getItemCount());
        tab(0);

        // Selection mode hides the activity's back button and shows each row's check box.
        album.binding.selectButton.performClick();
        assertEquals(View.GONE, activity.binding.backButton.getVisibility());
        CheckBox box = row(1).findViewById(R.id.select_cb);
        assertEquals(View.VISIBLE, box.getVisibility());
        // In selection mode a tap on the image toggles the check box; outside it the same tap
        // opens the viewer, as the next test shows.
        row(1).findViewById(R.id.image_iv).performClick();
        assertTrue(box.isChecked());

        // The delete button lives in the popup that selection mode shows; with one item checked it
        // opens the confirm dialog.
        album.popupState.popupWindow.getContentView().findViewById(R.id.delete_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirm_btn).performClick();
        // AlbumCache posts its reload from a real one-second timer
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(confirm.isShowing());
        // Row 1 was c.mp4, the newest file, so only it goes; the list drops to 3, the header and
        // two photos.
        assertFalse(new File(dir, "c.mp4").exists());
        assertTrue(new File(dir, "a.jpg").exists());
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void aTapOrLongPressOutsideSelectionOpensTheViewerAtThatItem() {
        // Outside selection a tap opens AlbumShowActivity with the item's absolute path in
        // FILE_PATH; row 1 on the first tab is c.mp4.
        row(1).findViewById(R.id.image_iv).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(dir, "c.mp4").getAbsolutePath(), viewer.getStringExtra("FILE_PATH"));

        tab(1);
        // On the photo tab row 2 is the older photo, a.jpg, and a long press opens the viewer too.
        row(2).findViewById(R.id.image_iv).performLongClick();
        viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(new File(dir, "a.jpg").getAbsolutePath(), viewer.getStringExtra("FILE_PATH"));
    }

    @Test
    public void selectAllFollowsTheItemsAndLeavingSelectionClearsThem() {
        album.binding.selectButton.performClick();
        // With nothing checked, delete must not show the confirm dialog, which the test reads
        // through album.listener.
        album.popupState.popupWindow.getContentView().findViewById(R.id.delete_btn).performClick();
        assertFalse("nothing selected, nothing to confirm", album.listener.isShowing());

        TextView selectAll = album.binding.selectAllButton;
        // Select all checks every item, down to row 3, and the label switches to the other string.
        selectAll.performClick();
        assertEquals(activity.getString(R.string.取消全选), selectAll.getText().toString());
        assertTrue(((CheckBox) row(3).findViewById(R.id.select_cb)).isChecked());
        // one item cleared: event 502 turns the label back
        row(2).findViewById(R.id.image_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.全选), selectAll.getText().toString());
        // the date header's label selects its items again
        row(0).findViewById(R.id.select_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) row(2).findViewById(R.id.select_cb)).isChecked());
        assertEquals(activity.getString(R.string.取消全选), selectAll.getText().toString());

        // Leaving selection mode restores the back button and both hides and unchecks every box.
        album.binding.selectButton.performClick();
        assertEquals(View.VISIBLE, activity.binding.backButton.getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.select_cb).getVisibility());
        assertFalse(((CheckBox) row(2).findViewById(R.id.select_cb)).isChecked());
    }

    @Test
    public void anItemDeletedInTheViewerLeavesTheAlbumOnReturn() throws InterruptedException {
        // Row 3 on the first tab is a.jpg, the oldest file.
        row(3).findViewById(R.id.image_iv).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The album is paused and stopped while the viewer runs, then started and resumed below,
        // as when the user returns from the viewer.
        controller.pause().stop();
        AlbumShowActivity viewer = Robolectric.buildActivity(AlbumShowActivity.class, open).setup().get();
        viewer.findViewById(R.id.delete_btn).performClick();
        // The viewer asks in an AlertDialog; its positive button deletes the file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.start().resume();
        // Polls up to 5 s until the list drops from 4 to 3 items: the header and the two remaining
        // files.
        for (int i = 0; i < 500 && list().getAdapter().getItemCount() != 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(new File(dir, "a.jpg").exists());
        assertEquals(3, list().getAdapter().getItemCount());
    }
}
