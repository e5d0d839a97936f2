/*
 * Turns touches on this FrameLayout overlay into pinch-zoom and other gestures and holds the focus
 * indicator views those gestures act on. Two drawables read from styled attributes become
 * children: a focus circle in an ImageView and a rectangle in a ZoomBarView, both hidden at first.
 * A show animation is loaded up front. The scale and gesture listeners are built with this view,
 * and the handler, ticker, listener and flag fields are public on that same instance.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.widget.CameraZoomListener;
import app.ui.widget.ExposureListener;
import app.ui.widget.GestureHandler;
import app.ui.widget.ZoomBarView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;

import app.listeners.UiTask;
import app.ui2.ThemeAttrs;

public class CameraFocusView extends FrameLayout {

    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final Handler handler;

    public int focusState = 1;

    public final ImageView focusImage;
    public final Animation showAnimation;
    public final ZoomBarView focusRing;

    public ExposureListener customListener;

    public boolean shouldStopScaling = false;

    public final UiTask focusTicker = new UiTask(16, this);

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        CameraZoomListener scaleListener = new CameraZoomListener(this);
        GestureHandler gestureListener = new GestureHandler(this, 0);
        // Index 1 of the attribute pair gives the circle and index 0 the rectangle; the TypedArray
        // is recycled once both are read.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, ThemeAttrs.pairAttrs);
        Bitmap focusCircle = x_2.q(styledAttrs.getDrawable(1));
        Bitmap outerRect = x_2.q(styledAttrs.getDrawable(0));
        styledAttrs.recycle();

        focusImage = new ImageView(context);
        focusImage.setImageBitmap(focusCircle);
        addView(focusImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        focusImage.setVisibility(View.INVISIBLE);

        focusRing = new ZoomBarView(this, context);
        focusRing.bitmap = outerRect;
        // The ring takes the rectangle's width and 1.3 times the circle's height, e.g. a 100 px
        // tall circle gives a 130 px tall ring.
        addView(focusRing, new LayoutParams(outerRect.getWidth(), (int) (focusCircle.getHeight() * 1.3f)));
        focusRing.setVisibility(View.INVISIBLE);

        handler = new Handler();
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);

        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.focusview_show);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event so it can track both pointers; the gesture detector
        // is fed only when no pinch is in progress, so a pinch is not also read as a tap or
        // scroll.
        scaleDetector.onTouchEvent(ev);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(ev);
        }
        // Returning true for all events keeps the later move and up events of each touch coming to
        // this view.
        return true;
    }

    public void setCustomListener(ExposureListener customListener) {
        this.customListener = customListener;
    }

    public void setShouldStopScaling(boolean shouldStopScaling) {
        this.shouldStopScaling = shouldStopScaling;
    }
}
