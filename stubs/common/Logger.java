package common;

import android.util.Log;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 4 uses; called members only. */
public final class Logger {
    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
