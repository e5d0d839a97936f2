/*
 * Checks that a scan of the DCIM folder fills AlbumCache with a date header followed by its media,
 * newest first. Files are written into a temporary folder with set modification times, the app's
 * DCIM path is pointed at it, and each MediaScanThread is run to completion with start and join
 * before AlbumCache is read.
 */
package app.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.MediaMetadataRetriever;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.AlbumBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The album lists the photos in the DCIM folder, newest first under a date header. */
@RunWith(RobolectricTestRunner.class)
public class MediaScanThreadTest {
    @Rule public TemporaryFolder dcim = new TemporaryFolder();

    /**
     * Writes bytes zero bytes and stamps the modification time, which is what the scan sorts by.
     */
    private File write(String name, int bytes, long time) throws IOException {
        File file = dcim.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(time);
        return file;
    }

    @Test
    public void listsPhotosNewestFirstDropsEmptyFilesAndForgetsDeletedOnes() throws Exception {
        // A fixed base time; the second photo is one minute after it.
        long day = 1_700_000_000_000L;
        write("old.jpg", 10, day);
        write("NEW.JPG", 10, day + 60_000L);
        // A zero-byte photo, which the scan must skip and delete.
        File empty = write("empty.jpg", 0, day);
        write("notes.txt", 10, day);
        // Set before the scan starts, since the scan reads the folder path from it.
        MyApplication.dcimPath = dcim.getRoot().getAbsolutePath();

        MediaScanThread scan = new MediaScanThread();
        scan.start();
        scan.join();

        // Three items: one header, NEW.JPG and old.jpg; notes.txt is not a photo and the empty
        // file is dropped.
        assertEquals(3, AlbumCache.photoItems.size());
        // View type 2 marks the date header at the top.
        assertEquals(2, ((AlbumBean) AlbumCache.photoItems.get(0)).getViewType());
        // NEW.JPG comes first as the newer file, which also shows that the upper-case extension is
        // accepted.
        assertEquals("NEW.JPG", ((AlbumBean) AlbumCache.photoItems.get(1)).getFile().getName());
        assertEquals("old.jpg", ((AlbumBean) AlbumCache.photoItems.get(2)).getFile().getName());
        assertEquals(0, AlbumCache.videoItems.size());
        assertFalse(empty.exists());

        // Every file deleted: a new scan of the empty folder lists no photo.
        for (File file : dcim.getRoot().listFiles()) {
            file.delete();
        }
        scan = new MediaScanThread();
        scan.start();
        scan.join();
        assertEquals(0, AlbumCache.photoItems.size());
    }

    @Test
    public void anHourLongVideoShowsItsDurationInMinutes() throws Exception {
        File video = write("long.mp4", 10, 1_700_000_000_000L);
        // Robolectric's retriever answers this duration for the file path, since the file holds no
        // real video.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3660000");
        MyApplication.dcimPath = dcim.getRoot().getAbsolutePath();

        MediaScanThread scan = new MediaScanThread();
        scan.start();
        scan.join();

        // Two items: the date header and the video.
        assertEquals(2, AlbumCache.videoItems.size());
        // 3660000 ms is 61 minutes, shown as 61:00, so minutes are not folded into hours.
        assertEquals("61:00", ((AlbumBean) AlbumCache.videoItems.get(1)).getVideoDuration());
    }
}
