/*
 * A text view that, whenever its size changes while visible, moves its pivot to its centre and
 * requests a new layout.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Check if the view is visible before modifying its properties
        if (getVisibility() == VISIBLE) {
            // A centred pivot makes setRotation and setScale turn or scale the text in place.
            setPivotX(getMeasuredWidth() / 2f);
            setPivotY(getMeasuredHeight() / 2f);
            requestLayout();
        }
    }
}
