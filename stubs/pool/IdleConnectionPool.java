/*
 * Stand-in for OkHttp's connection pool internals (RealConnectionPool keeps these members
 * private): the pooled connections, the idle limits and the cleanup flag that the cleanup pass of
 * app.listeners.UiTask reads, and the pruning of calls that were never closed.
 */
package pool;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class IdleConnectionPool {
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "ConnectionPool");
                thread.setDaemon(true);
                return thread;
            });

    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public boolean cleanupRunning;

    public IdleConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = timeUnit.toNanos(keepAliveDuration);
    }

    /**
     * Drops the calls of connection whose owners were collected without closing them and returns
     * how many remain. A connection left with no calls that way counts as idle for the whole
     * keep-alive period, so the next pass evicts it.
     */
    public int pruneAndGetCallCount(PooledConnection connection, long now) {
        boolean leaked = false;
        for (Iterator<Reference<Object>> it = connection.calls.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
                leaked = true;
            }
        }
        if (leaked && connection.calls.isEmpty()) {
            connection.idleAtNanos = now - keepAliveDurationNs;
        }
        return connection.calls.size();
    }
}
