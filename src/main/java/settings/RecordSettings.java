package settings;

import com.google.android.gms.internal.cast.y_2;

import java.io.File;

/**
 * Recording settings of the camera: the file a recorder is prepared with when a camera session
 * opens for video, before any recording starts. Each recording prepares the recorder again with
 * its own file, so this one stays a scratch file in the cache folder.
 */
public final class RecordSettings {
    private RecordSettings() {
    }

    public static File current() {
        return new File(y_2.a.getCacheDir(), "record_prepare.mp4");
    }
}
