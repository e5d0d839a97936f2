/*
 * Runs one RxJava worker's tasks on a Handler. schedule wraps each runnable in a
 * ScheduledRunnable, sends it as a delayed Message tagged with this worker, and returns it as the
 * Disposable. dispose sets a flag and removes every pending message that carries this worker as
 * its token, which drops all of its tasks at once. After that, schedule returns EmptyDisposable
 * and posts nothing.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import db.ScheduledRunnable;
import io.reactivex.Scheduler.Worker;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Worker {
    public final Handler handler;
    public final boolean async;

    /**
     * The field is volatile so that a dispose() call on another thread is seen by both checks in
     * schedule.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        message.obj = this; // Used as token for batch disposal of this worker's runnables.

        if (async) {
            // Asynchronous messages are not held back by synchronization barriers in the Looper's
            // queue.
            message.setAsynchronous(true);
        }

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // Re-check disposed state for removing in case we were racing a call to dispose().
        if (disposed) {
            handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        }

        return scheduled;
    }

    @Override
    public void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
