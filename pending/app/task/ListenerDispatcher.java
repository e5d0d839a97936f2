/*
 * Wraps one listener with the executor that will run it, and decides when a task completes whether
 * to post that listener. The constructor chosen fixes kind, and the success and failure forms take
 * a DirectExecutor. dispatch then filters on the task's success and posts a DispatchRunnable
 * carrying this dispatcher and the task.
 */
package app.task;

import app.executor.DirectExecutor;
import appcompat.DispatchRunnable;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements Dispatchable {

    // 0 = completion, 1 = failure, 2 = success
    public final int kind;
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    public ListenerDispatcher(Executor executor, CompletionListener listener) {
        kind = 0;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(DirectExecutor executor, SuccessListener listener) {
        kind = 2;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(DirectExecutor executor, FailureListener listener) {
        kind = 1;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Completion listeners are posted for every task, failure listeners only for tasks that did
     * not succeed, and success listeners only for tasks that did.
     */
    @Override
    public final void dispatch(final CompletionTask task) {
        switch (kind) {
            case 0:
                synchronized (lock) {
                    // A null listener ends dispatch without posting anything; the check runs under
                    // this dispatcher's own lock.
                    if ((CompletionListener) listener == null) {
                        return;
                    }
                }
                // The runnable receives this dispatcher, the task and a numeric code that differs
                // for each kind.
                executor.execute(new DispatchRunnable(this, 22, task));

                break;
            case 1:
                if (!task.isSuccessful()) {
                    synchronized (lock) {
                        if ((FailureListener) listener == null) {
                            return;
                        }
                    }
                    executor.execute(new DispatchRunnable(this, 23, task));
                }
                break;
            default:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if ((SuccessListener) listener == null) {
                            return;
                        }
                    }
                    executor.execute(new DispatchRunnable(this, 24, task));
                }
                break;
        }
    }
}
