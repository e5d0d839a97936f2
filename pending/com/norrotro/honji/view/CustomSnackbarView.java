package com.norrotro.honji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import snackbar.SnackbarCallback;

/**
 * Both snackbar callbacks do nothing, so the view acts only as a ConstraintLayout container.
 */
public class CustomSnackbarView extends ConstraintLayout implements SnackbarCallback {

    public CustomSnackbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onViewShown(int event, int delayInMillis) {
    }

    @Override
    public final void onViewHidden(int event) {
    }

}
