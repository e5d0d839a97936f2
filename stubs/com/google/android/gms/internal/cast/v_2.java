/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): the Cast network service
 * that MultiTaskHolder kind 6 builds on its executor and starts with a(). No Cast device is
 * reachable here, so starting it only marks it started.
 */
package com.google.android.gms.internal.cast;

import android.content.Context;

public final class v_2 {
    public static Object j;
    public final Context context;
    public final z3_2 executor;
    public boolean started;

    public v_2(Context context, z3_2 executor) {
        this.context = context;
        this.executor = executor;
    }

    public void a() {
        started = true;
    }
}
