/*
 * Stand-in for Play services' Preconditions (not served): the null check and the main-thread
 * check that PanoramaDialog's Cast role makes.
 */
package views;

import android.os.Looper;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void checkState() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
