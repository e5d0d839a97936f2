package app.scheduler;

import io.reactivex.Scheduler;

/**
 * Where server calls and downloads run: RxJava's io scheduler.
 */
public final class IoScheduler {
    public static final Scheduler instance = io.reactivex.schedulers.Schedulers.io();
}
