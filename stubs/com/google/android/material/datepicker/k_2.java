/*
 * Stand-in for the internals of material's MaterialCalendar (material keeps its month list
 * private): the RecyclerView that cast.UiTask kind 2 scrolls.
 */
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 {
    public RecyclerView Z;
}
