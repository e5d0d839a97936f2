package com.google.android.gms.internal.cast;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.math.BigDecimal;

/**
 * The app's shared static helpers: Kotlin-style null checks, dp and resource lookups through the
 * application context, and view updates (enabled state, visibility, rotation by orientation
 * bucket). Subclasses receive font results through {@link #P(int)} and {@link #Q(Typeface, boolean)}.
 */
public abstract class x_2 {

    /** Font retrieval failed with the given reason. */
    public abstract void P(int reason);

    /** Font retrieved; synchronous tells whether it came back in the same call. */
    public abstract void Q(Typeface typeface, boolean synchronous);

    // ---- Kotlin-style checks ----

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void g(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void i(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void j(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static void f0(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Hands an error nobody handled to the current thread's uncaught-exception handler. */
    public static void O(Throwable error) {
        Log.e("x_2", "Undeliverable error", error);
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }

    // ---- numbers and bytes ----

    /** Rejects number text too long to parse in reasonable time. */
    public static void k(String text) {
        if (text.length() > 10_000) {
            throw new NumberFormatException("Number string too large: " + text.substring(0, 30) + "...");
        }
    }

    public static BigDecimal R(String text) {
        k(text);
        BigDecimal decimal = new BigDecimal(text);
        if (Math.abs((long) decimal.scale()) >= 10_000) {
            throw new NumberFormatException("Number has unsupported scale: " + text);
        }
        return decimal;
    }

    /** Upper-case hex of the bytes, two digits each, separated by spaces. */
    public static String d(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    // ---- resources ----

    public static float p(float dp) {
        return dp * y_2.a.getResources().getDisplayMetrics().density;
    }

    public static int w(int colorRes) {
        return ContextCompat.getColor(y_2.a, colorRes);
    }

    public static String D(int stringRes) {
        return y_2.a.getString(stringRes);
    }

    public static void a0(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    // ---- bitmaps ----

    public static Bitmap q(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Mirrors the bitmap left to right. */
    public static Bitmap z(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---- views ----

    public static void W(boolean enabled, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    public static void c0(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The view rotation that keeps content upright for an orientation bucket (see
     * DeviceOrientationListener): 0 gives -90, 1 gives 0, 2 gives 90 and 3 gives -180.
     * Any other value gives 0.
     */
    public static float B(int bucket) {
        switch (bucket) {
            case 0:
                return -90.0f;
            case 2:
                return 90.0f;
            case 3:
                return -180.0f;
            default:
                return 0.0f;
        }
    }

    /** Sets each view's rotation for the bucket at once. */
    public static void X(int bucket, View... views) {
        float angle = B(bucket);
        for (View view : views) {
            view.setRotation(angle);
        }
    }

    /** Turns the views to the bucket's rotation. */
    public static void Y(int bucket, View... views) {
        Z(bucket, views);
    }

    /** Animates each view to the bucket's rotation. */
    public static void Z(int bucket, View... views) {
        float angle = B(bucket);
        for (View view : views) {
            view.animate().rotation(angle).setDuration(300L).start();
        }
    }

    /** Sets the playback volume of the VideoView's player (0 mutes, 1 is full). */
    public static void b0(VideoView videoView, float volume) {
        try {
            Field field = VideoView.class.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            MediaPlayer player = (MediaPlayer) field.get(videoView);
            if (player != null) {
                player.setVolume(volume, volume);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("x_2", "volume not set", e);
        }
    }
}
