package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the date picker's calendar state (Material keeps its own members package-private):
 * U the first and last selectable months, V the month shown, W the selector mode (1 days, 2
 * years), Z its list. Only what the app's merged click handlers call.
 */
public final class k_2 {
    public Bounds U;
    public n_2 V;
    public int W = 1;
    public RecyclerView Z;

    /** Shows the given month. */
    public void U(n_2 month) {
        this.V = month;
    }

    /** Switches the selector mode. */
    public void V(int mode) {
        this.W = mode;
    }

    /** First (a) and last (b) selectable month. */
    public static final class Bounds {
        public n_2 a;
        public n_2 b;
    }
}
