package com.google.android.gms.internal.cast;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The application context (set by the Application when it starts) and what the app asks of it:
 * version name, package name, debug flag, the UI language, theme booleans.
 */
public final class y_2 {
    public static Application a;

    private y_2() {
    }

    public static String n() {
        return a.getPackageName();
    }

    public static String p() {
        try {
            return a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted versions part by part, numeric parts by value, so 1.10.0 is newer than 1.9.0. */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static boolean x() {
        return (a.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The localized title of a template, from the string template_&lt;title&gt; when one exists. */
    public static String o(String title) {
        int id = a.getResources().getIdentifier("template_" + title, "string", a.getPackageName());
        return id == 0 ? title : a.getString(id);
    }

    /** A boolean theme attribute of the context, or defaultValue when the theme does not set it. */
    public static boolean K(Context context, int attr, boolean defaultValue) {
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return values.getBoolean(0, defaultValue);
        } finally {
            values.recycle();
        }
    }

    /** A value made by the initializer when first asked, then kept (Kotlin's lazy). */
    public static <T> Lazy<T> D(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    private static Locale locale() {
        return a == null ? Locale.getDefault() : a.getResources().getConfiguration().getLocales().get(0);
    }

    /** Chinese in traditional script (Hong Kong, Macau, Taiwan or Hant). */
    public static boolean v() {
        Locale locale = locale();
        String country = locale.getCountry();
        return w() && ("Hant".equals(locale.getScript())
                || "HK".equals(country) || "MO".equals(country) || "TW".equals(country));
    }

    /** Chinese. */
    public static boolean w() {
        return "zh".equals(locale().getLanguage());
    }

    /** Indonesian ("in" is the code Java keeps for "id"). */
    public static boolean y() {
        String language = locale().getLanguage();
        return "in".equals(language) || "id".equals(language);
    }

    /** Korean. */
    public static boolean z() {
        return "ko".equals(locale().getLanguage());
    }

    /** Spanish. */
    public static boolean A() {
        return "es".equals(locale().getLanguage());
    }

    /** Thai. */
    public static boolean B() {
        return "th".equals(locale().getLanguage());
    }
}
