/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): the executor type the Cast
 * network service runs on (MultiTaskHolder kind 6).
 */
package com.google.android.gms.internal.cast;

import java.util.concurrent.Executor;

public interface z3_2 extends Executor {
}
