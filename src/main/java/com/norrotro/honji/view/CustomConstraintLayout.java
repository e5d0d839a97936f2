/*
 * ConstraintLayout that, while visible, moves its pivot to its center on every size change and
 * requests another layout pass.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CustomConstraintLayout extends ConstraintLayout {
    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A hidden view keeps its old pivot until a size change happens while it is visible.
        if (getVisibility() == VISIBLE) {
            setPivotX(getMeasuredWidth() / 2f);
            setPivotY(getMeasuredHeight() / 2f);
            requestLayout();
        }
    }
}
