/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): adapts a plain executor
 * service to the Cast executor type (MultiTaskHolder kind 6).
 */
package com.google.android.gms.internal.cast;

import java.util.concurrent.ExecutorService;

public final class a4_2 implements z3_2 {
    public final ExecutorService delegate;

    public a4_2(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
