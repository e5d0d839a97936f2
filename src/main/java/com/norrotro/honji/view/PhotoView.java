package com.norrotro.honji.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.render.DelayedTask;
import app.ui.widget.GestureHandler;
import app.ui.widget.PhotoFlingRunnable;
import app.ui.widget.PhotoScaleListener;

/**
 * Pinch-zoom image of the album viewer. The image is fitted into baseRect; animMatrix then moves
 * it by the state below (pivot, rotation, scale, translation) and imgRect is where it shows.
 * GestureHandler (mode 1) pans, flings and double-taps, PhotoScaleListener pinches and
 * PhotoFlingRunnable animates; a single tap reaches onClickListener through pressResetTask.
 */
public class PhotoView extends AppCompatImageView {
    public final RectF widgetRect = new RectF();
    public final RectF baseRect = new RectF();
    public final RectF imgRect = new RectF();
    public final RectF imageRect = new RectF();
    public final RectF limitRect = new RectF();
    public final RectF edgeRect = new RectF();
    public RectF clipRect;
    public final Matrix animMatrix = new Matrix();
    public final Matrix tmpMatrix = new Matrix();
    public final Matrix matrix = new Matrix();
    public final Matrix panMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    public final PointF rotateCenter = new PointF();
    public final PointF scaleCenter = new PointF();
    public float scale = 1f;
    public float doubleTapScale = 2.5f;
    public float translateX;
    public float translateY;
    public float pivotOffsetX;
    public float pivotOffsetY;
    public float rotateDegree;
    public float edgeResistance;
    public int overflowSlop;
    public int animDuration = 340;
    public int rotateDuration = 340;
    public boolean zoomEnabled = true;
    public boolean zoomedIn;
    public boolean clampHorizontal;
    public boolean clampVertical;
    public boolean horizontalEnabled;
    public boolean verticalEnabled;
    public boolean scrollLocked;
    public boolean overscrolling;
    public boolean snapRotation;
    public final PhotoFlingRunnable flingRunnable;
    public final Runnable pressResetTask = new DelayedTask(3, this);
    public Runnable completeCallback;
    public OnClickListener onClickListener;
    public OnLongClickListener longClickListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        float density = getResources().getDisplayMetrics().density;
        overflowSlop = (int) (30 * density);
        edgeResistance = 140 * density;
        flingRunnable = new PhotoFlingRunnable(this);
        gestureDetector = new GestureDetector(context, new GestureHandler(this, 1));
        scaleDetector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetBase();
    }

    /** Fits the drawable into the view and clears the zoom, pan and rotation. */
    private void resetBase() {
        // The super constructor sets an android:src before these fields exist.
        if (flingRunnable == null) {
            return;
        }
        Drawable drawable = getDrawable();
        widgetRect.set(0, 0, getWidth(), getHeight());
        limitRect.set(widgetRect);
        edgeRect.set(widgetRect);
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), widgetRect, Matrix.ScaleToFit.CENTER);
        baseMatrix.mapRect(baseRect, new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        rotateCenter.set(baseRect.centerX(), baseRect.centerY());
        scaleCenter.set(rotateCenter);
        pivotOffsetX = baseRect.width() / 2f;
        pivotOffsetY = baseRect.height() / 2f;
        scale = 1f;
        translateX = 0;
        translateY = 0;
        rotateDegree = 0;
        zoomedIn = false;
        refreshMatrix();
    }

    /** Shows the image through animMatrix and updates imgRect and the per-axis flags. */
    public void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(animMatrix);
        setImageMatrix(drawMatrix);
        animMatrix.mapRect(imgRect, baseRect);
        clampHorizontal = imgRect.width() >= widgetRect.width();
        clampVertical = imgRect.height() >= widgetRect.height();
        invalidate();
    }

    /** Rebuilds animMatrix from the current state and shows it. */
    public void refreshMatrix() {
        flingRunnable.updateMatrix();
    }

    /**
     * Starts the pan that brings rect (the image's place at the end of a gesture) back to the
     * view: centred on an axis where it is smaller than the view, else with no gap at an edge.
     */
    public void applyRect(RectF rect) {
        int dx = (int) edgeShift(rect.left, rect.right, widgetRect.left, widgetRect.right);
        int dy = (int) edgeShift(rect.top, rect.bottom, widgetRect.top, widgetRect.bottom);
        if (dx != 0 || dy != 0) {
            flingRunnable.lastPanX = 0;
            flingRunnable.lastPanY = 0;
            flingRunnable.panScroller.startScroll(0, 0, dx, dy, animDuration);
        }
    }

    private static float edgeShift(float start, float end, float min, float max) {
        if (end - start <= max - min) {
            return (min + max) / 2f - (start + end) / 2f;
        }
        if (start > min) {
            return min - start;
        }
        if (end < max) {
            return max - end;
        }
        return 0;
    }

    /** Whether a scroll by distanceX still has image to show on that side. */
    public boolean canPanHorizontally(float distanceX) {
        return distanceX < 0 ? Math.round(imgRect.left) < limitRect.left : Math.round(imgRect.right) > limitRect.right;
    }

    public boolean canPanVertically(float distanceY) {
        return distanceY < 0 ? Math.round(imgRect.top) < limitRect.top : Math.round(imgRect.bottom) > limitRect.bottom;
    }

    /** On the first step past an edge, notes the edges that the overscroll resistance counts from. */
    public static void prepareOverscroll(PhotoView view) {
        if (!view.overscrolling) {
            view.edgeRect.set(view.limitRect);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return zoomEnabled && canPanHorizontally(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && onClickListener != null) {
                onClickListener.onClick(this);
            }
            return true;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flingRunnable.animating) {
            settle();
        }
        return true;
    }

    /** After a pinch, zooms back to 1 if the image became smaller than its fitted size. */
    private void settle() {
        if (scale < 1f) {
            flingRunnable.stopAll();
            scaleCenter.set(widgetRect.centerX(), widgetRect.centerY());
            translateX = 0;
            translateY = 0;
            zoomedIn = false;
            flingRunnable.startZoom(scale, 1f);
            flingRunnable.animating = true;
            post(flingRunnable);
        }
    }
}
