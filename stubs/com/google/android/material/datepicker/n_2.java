package com.google.android.material.datepicker;

import java.util.Calendar;

/**
 * Stand-in for the date picker's month (Material keeps its own package-private): the first day of
 * one month, its month (0-based) in b. Only what the app's merged click handlers call.
 */
public final class n_2 {
    public final Calendar a;
    public final int b;

    private n_2(Calendar calendar) {
        this.a = calendar;
        this.b = calendar.get(Calendar.MONTH);
    }

    /** The month in the given year and month (0-based). */
    public static n_2 c(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return new n_2(calendar);
    }
}
