package app.scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a scheduler that posts to a {@link Handler} on the main thread.
 */
public abstract class MainThread {
    /**
     * A single shared instance created on class load; its workers send non-asynchronous messages.
     */
    public static final HandlerScheduler main =
            new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
