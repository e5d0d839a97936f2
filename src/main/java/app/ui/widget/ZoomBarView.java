/*
 * Draws a bitmap thumb that slides vertically, with stroked guide lines above and below it once
 * the index is not 0, and turns drag deltas into an integer index between minIndex and maxIndex.
 * Each index change is passed to the focus view's listener as an exposure compensation value. The
 * bitmap and stepCount must be set before layout, because onLayout reads the bitmap and divides by
 * stepCount.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.camera2.ExposureCompensationListener;

import androidx.appcompat.widget.AppCompatImageView;

import com.norrotro.honji.view.CameraFocusView;

public final class ZoomBarView extends AppCompatImageView {
    public Bitmap bitmap;
    public float position;
    public float stepSize;
    public int stepCount;
    public int index = 0;
    public int minIndex;
    public int maxIndex;
    public final Paint paint = new Paint();
    public final CameraFocusView focusView;

    public ZoomBarView(CameraFocusView focusView, Context context) {
        super(context);
        this.focusView = focusView;
        paint.setColor(Color.parseColor("#F8DC00"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout centres the thumb and resets index to 0; stepSize splits the thumb's travel
        // height into stepCount steps.
        position = (float) getHeight() / 2;
        stepSize = (float) (getHeight() - bitmap.getHeight()) / stepCount;
        index = 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0f, position - (float) bitmap.getHeight() / 2, null);
            // Guide lines show only away from index 0, with a 15 px gap on each side of the thumb.
            if (index != 0) {
                canvas.drawLine((float) bitmap.getWidth() / 2, 0f, (float) bitmap.getWidth() / 2, position - bitmap.getHeight() / 2 - 15f, paint);
                canvas.drawLine((float) bitmap.getWidth() / 2, position + bitmap.getHeight() / 2 + 15f, (float) bitmap.getWidth() / 2, getHeight(), paint);
            }
        }
    }

    @Override
    public final void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Moves the thumb by the drag distance and reports the index it lands on
    public final void dragBy(float delta) {
        // A positive delta moves the thumb up, and position is clamped so the thumb stays inside
        // the view.
        position += -delta;
        if (position < bitmap.getHeight() / 2) {
            position = bitmap.getHeight() / 2;
        } else if (position > getHeight() - bitmap.getHeight() / 2) {
            position = getHeight() - bitmap.getHeight() / 2;
        }
        // The index counts from the bottom, so the top gives maxIndex. Example: height 500, bitmap
        // 50 and stepCount 9 give stepSize 50; position 125 gives maxIndex - 2.
        int renderIndex = maxIndex - (int) ((position - bitmap.getHeight() / 2) / stepSize);
        if (renderIndex < minIndex) {
            renderIndex = minIndex;
        } else if (renderIndex > maxIndex) {
            renderIndex = maxIndex;
        }
        if (index != renderIndex) {
            index = renderIndex;
            if (focusView.customListener != null)
                ((ExposureCompensationListener) focusView.customListener).setExposureCompensation(index);
        }
        invalidate();
    }
}
