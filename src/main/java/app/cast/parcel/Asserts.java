package app.cast.parcel;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.google.android.gms.internal.cast.y_2;

import java.io.File;

/**
 * Files of the camera: where a new video goes, and handing a saved file to the media store so the
 * album lists it.
 */
public final class Asserts {
    private Asserts() {
    }

    /** A new, not yet existing .mp4 in the app's movies folder. */
    public static File createVideoFile() {
        File dir = y_2.a.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        return new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
    }

    public static void scanMedia(String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(y_2.a, new String[]{path}, null, null);
        }
    }
}
