/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): the callback registry (b)
 * and its logger (i), as PanoramaDialog's Cast role uses them.
 */
package com.google.android.gms.internal.cast;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class t_2 {
    public static final Logger i = new Logger();
    public final List b = new ArrayList();

    public static final class Logger {
        public void b(String format, Object... args) {
            Log.d("CastRegistry", String.format(format, args));
        }
    }
}
