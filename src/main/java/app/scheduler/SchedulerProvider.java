/*
 * Maps a mode number to an RxJava Scheduler. Mode 0 gives the main-thread Handler scheduler, 2
 * gives computation, 3 gives io, and 4 gives newThread. Any other value, including 1, gives the
 * single scheduler. call returns the same result as getScheduler for every mode, so an instance
 * can be passed wherever a Callable that yields the scheduler is expected.
 */
package app.scheduler;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class SchedulerProvider implements Callable {
    public final int mode;
    public SchedulerProvider(int mode) {
        this.mode = mode;
    }
    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return getScheduler();
            default:
                return getScheduler();
            case 2:
                return getScheduler();
            case 3:
                return getScheduler();
            case 4:
                return getScheduler();
        }
    }

    public final Scheduler getScheduler() {
        switch (mode) {
            case 0:
                return MainThread.main;
            default:
                return io.reactivex.schedulers.Schedulers.single();
            case 2:
                return io.reactivex.schedulers.Schedulers.computation();
            case 3:
                return io.reactivex.schedulers.Schedulers.io();
            case 4:
                return io.reactivex.schedulers.Schedulers.newThread();
        }
    }
}
