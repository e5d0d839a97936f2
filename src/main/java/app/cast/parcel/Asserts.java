package app.cast.parcel;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.MyApplication;

import java.io.File;
import java.util.List;

/**
 * Files of the camera: where a new video goes, and handing a saved file to the media store so the
 * album lists it, or taking a deleted one out of it; the video cache of the home page.
 */
public final class Asserts {
    /** The request code whose result MainActivity handles after the system's delete prompt. */
    public static final int REQUEST_DELETE = 1001;
    private static Cache simpleCache;

    private Asserts() {
    }

    /** A new, not yet existing .mp4 in the folder the album lists. */
    public static File createVideoFile() {
        return createVideoFile(new File(MyApplication.dcimPath));
    }

    /** A new, not yet existing .mp4 in dir. */
    public static File createVideoFile(File dir) {
        dir.mkdirs();
        return new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
    }

    public static void scanMedia(String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(y_2.a, new String[]{path}, null, null);
        }
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    /** The media store entry of a file, or null when the store does not list it. */
    public static Uri getMediaUri(Context context, String path) {
        Uri collection = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
            }
        }
        return null;
    }

    /**
     * Deletes media the app can't delete as files: from Android 11 the system asks the user first
     * and the activity gets REQUEST_DELETE back; before that the resolver deletes them.
     */
    public static void deleteUris(Context context, Object tag, List<Uri> uris) {
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && context instanceof Activity) {
            IntentSender sender = MediaStore.createDeleteRequest(resolver, uris).getIntentSender();
            try {
                ((Activity) context).startIntentSenderForResult(sender, REQUEST_DELETE, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            for (Uri uri : uris) {
                resolver.delete(uri, null, null);
            }
        }
    }

    public static void deleteMedia(Context context, String path, Object tag) {
        Uri uri = getMediaUri(context, path);
        if (uri != null) {
            deleteUris(context, tag, java.util.Collections.singletonList(uri));
        }
    }

    /** One cache for the home page's videos per process, kept to 100 MB. */
    public static synchronized Cache initSimpleCache() {
        if (simpleCache == null) {
            simpleCache = new SimpleCache(new File(y_2.a.getCacheDir(), "media"),
                    new LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), new StandaloneDatabaseProvider(y_2.a));
        }
        return simpleCache;
    }
}
