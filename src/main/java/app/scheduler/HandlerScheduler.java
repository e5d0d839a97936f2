/*
 * Schedules RxJava work on the thread of a given Handler. Workers are HandlerWorker instances with
 * asynchronous messages turned off. Direct tasks are wrapped in a ScheduledRunnable, posted with
 * their delay in milliseconds, and returned as the Disposable.
 */
package app.scheduler;

import android.os.Handler;

import db.ScheduledRunnable;
import io.reactivex.Scheduler;
import io.reactivex.Scheduler.Worker;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, false);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // TimeUnit converts the delay, so a delay of 2 seconds is posted as 2000 ms.
        handler.postDelayed(scheduled, unit.toMillis(delay));
        return scheduled;
    }
}
