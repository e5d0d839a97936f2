/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): the registration wrapping a
 * callback, which PanoramaDialog's Cast role adds to the registry.
 */
package com.google.android.gms.internal.cast;

public final class y0_2 {
    public final z0_2 callback;

    public y0_2(z0_2 callback) {
        this.callback = callback;
    }
}
