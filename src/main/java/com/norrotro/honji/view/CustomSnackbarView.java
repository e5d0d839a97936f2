/*
 * ConstraintLayout used as a Material Snackbar content view; both ContentViewCallback methods are
 * empty, so the content runs no animation of its own when shown or hidden.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.ContentViewCallback;

public class CustomSnackbarView extends ConstraintLayout implements ContentViewCallback {

    public CustomSnackbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void animateContentIn(int delay, int duration) {
    }

    @Override
    public final void animateContentOut(int delay, int duration) {
    }

}
