/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): the holder that
 * PanoramaDialog's Cast role reads, with its pending task (f), callback registry (g) and callback
 * store (h).
 */
package com.google.android.gms.internal.cast;

import async.PendingTask;

public final class a0_2 {
    public PendingTask f;
    public t_2 g;
    public c_2 h;
}
