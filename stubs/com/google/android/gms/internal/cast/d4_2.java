/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): adapts a scheduled executor
 * service to the Cast executor type (MultiTaskHolder kind 6).
 */
package com.google.android.gms.internal.cast;

import java.util.concurrent.ScheduledExecutorService;

public final class d4_2 implements z3_2 {
    public final ScheduledExecutorService delegate;

    public d4_2(ScheduledExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
