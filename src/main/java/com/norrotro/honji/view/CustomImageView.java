/*
 * AppCompatImageView that, while visible, recenters its pivot after each size change, so rotation
 * and scaling turn about its middle, and then requests layout.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (getVisibility() == VISIBLE) {
            setPivotX(getMeasuredWidth() / 2f);
            setPivotY(getMeasuredHeight() / 2f);
            requestLayout();
        }
    }
}
