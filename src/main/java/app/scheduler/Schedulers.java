/*
 * Resolves the main-thread scheduler once, when the class is initialized, through a mode-0
 * SchedulerProvider, and hands it out through mainThread.
 */
package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

public abstract class Schedulers {
    public static final Scheduler scheduler;

    static {
        try {
            SchedulerProvider provider = new SchedulerProvider(0);
            // A null result or any thrown exception is rethrown through Exceptions.propagate, so
            // the class fails to initialize.
            Scheduler schedulerParam = (Scheduler) provider.call();
            if (schedulerParam == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            scheduler = schedulerParam;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler mainThread() {
        Scheduler scheduler = Schedulers.scheduler;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return scheduler;
    }
}
