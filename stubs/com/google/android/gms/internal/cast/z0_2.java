/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): the callback that
 * PanoramaDialog's Cast role builds from the preferences, holder, bundle and name; c is the
 * listener it stores.
 */
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Bundle;

public final class z0_2 {
    public final SharedPreferences a;
    public final a0_2 b;
    public final Object c;
    public final Bundle d;
    public final String e;

    public z0_2(SharedPreferences preferences, a0_2 holder, Bundle bundle, String name) {
        this.a = preferences;
        this.b = holder;
        this.d = bundle;
        this.e = name;
        this.c = this;
    }
}
