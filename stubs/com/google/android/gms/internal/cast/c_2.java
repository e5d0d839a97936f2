/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): the store of registered
 * callbacks (b) that PanoramaDialog's Cast role adds to.
 */
package com.google.android.gms.internal.cast;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public final List b = new ArrayList();
}
