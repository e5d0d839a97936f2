package com.google.android.material.datepicker;

/** Stand-in for the year list of the date picker: d is the calendar it drives. */
public final class w_2 {
    public k_2 d;
}
