/*
 * Producer side of a CompletionTask: the source creates its own task and completes it once with
 * either a result or an exception. Completion is recorded under task.lock, then the task's
 * listeners are flushed.
 */
package app.task;

public final class CompletionSource {

    public final CompletionTask task;

    public CompletionSource() {
        task = new CompletionTask();
    }

    public final void setException(Exception e) {
        task.setException(e);
    }

    public final void setResult(Object result) {
        synchronized (task.lock) {
            task.checkNotComplete();
            task.complete = true;
            task.result = result;
        }
        // Listeners are flushed after task.lock is released, so dispatch never runs while that
        // lock is held.
        task.listeners.flush(task);
    }

    // Unlike setException, silently ignores a task that is already complete.
    public final void trySetException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = e;
        }
        task.listeners.flush(task);
    }
}
