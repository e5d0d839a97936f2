/*
 * Holds one shared DirectExecutor, built with argument 2, as a constant.
 */
package app.task;

import app.executor.DirectExecutor;

public abstract class TaskExecutors {
    public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor(2);
}
