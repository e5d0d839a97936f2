/*
 * Stand-in for a Bugly internal (its obfuscated classes differ between releases): the store of
 * per-key switches that cast.UiTask kind 3 flips, a key suffix a(store), the stored value
 * b(store, key) and the preferences c(store).
 */
package com.tencent.bugly.proguard;

import android.content.SharedPreferences;

public final class u_2 {
    private final SharedPreferences preferences;
    private final String suffix;

    public u_2(SharedPreferences preferences, String suffix) {
        this.preferences = preferences;
        this.suffix = suffix;
    }

    public static String a(u_2 store) {
        return store.suffix;
    }

    public static boolean b(u_2 store, int key) {
        return store.preferences.getBoolean(key + "_" + store.suffix, false);
    }

    public static SharedPreferences c(u_2 store) {
        return store.preferences;
    }
}
