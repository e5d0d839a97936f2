/*
 * Chronometer that, while visible, moves its pivot to its center and requests layout whenever its
 * width changes by more than 50 px.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class CustomChronometer extends Chronometer {
    public CustomChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getVisibility() == VISIBLE) {
            // Smaller width changes, e.g. 200 to 230 px, keep the old pivot and trigger no extra
            // layout.
            if (Math.abs(w - oldw) > 50) {
                setPivotX(getMeasuredWidth() / 2f);
                setPivotY(getMeasuredHeight() / 2f);
                requestLayout();
            }
        }
    }
}
