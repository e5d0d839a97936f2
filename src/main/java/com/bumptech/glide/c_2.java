package com.bumptech.glide;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's levelled log (AppLogger): writes to logcat at the given android.util.Log priority.
 * Lines meant for the log file go through com.norrotro.honji.utils.FileLogger.
 */
public final class c_2 {
    private static final String TAG = "AppLogger";

    private c_2() {
    }

    /** One value at the given priority (Log.DEBUG, Log.INFO, ...). */
    public static void l(int priority, Object message) {
        Log.println(priority, TAG, text(message));
    }

    /** Several values, joined, at the given priority. */
    public static void m(int priority, Object... messages) {
        Log.println(priority, TAG, join(messages));
    }

    /** An error. */
    public static void n(Object message) {
        Log.println(Log.ERROR, TAG, text(message));
    }

    /** Debug values, joined. */
    public static void z(Object... messages) {
        Log.println(Log.DEBUG, TAG, join(messages));
    }

    private static String join(Object[] messages) {
        if (messages == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object message : messages) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(text(message));
        }
        return sb.toString();
    }

    private static String text(Object message) {
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        if (message instanceof Object[]) {
            return Arrays.deepToString((Object[]) message);
        }
        return String.valueOf(message);
    }
}
