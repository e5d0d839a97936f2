/*
 * Draws a 0–100 percentage as a white arc that runs clockwise from the top, with "N%" in the
 * center. setProgress clamps the value and invalidates, and onDraw works out all geometry from the
 * current size on each pass.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.internal.cast.x_2;

public final class CustomProgressBar extends View {

    public final Paint arcPaint;
    public final Paint textPaint;
    public int progress;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        x_2.j(context, "context");

        this.arcPaint = new Paint();
        this.arcPaint.setColor(Color.WHITE);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(20f);
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);

        this.textPaint = new Paint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(60f); // 设置适当的字号
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        x_2.j(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawColor(0);

        float centerX = (float) getWidth() / 2.0f;
        float centerY = (float) getHeight() / 2.0f;
        int minDimension = getWidth() > getHeight() ? getHeight() : getWidth();
        float radius = (float) minDimension / 2.0f;
        float strokeWidth = this.arcPaint.getStrokeWidth();
        // The full 20 px stroke width comes off the radius so the arc fits, e.g. a 200 px square
        // gives radius 100 and arc radius 80.
        float arcRadius = radius - strokeWidth;

        float arcStartX = centerX - arcRadius;
        float arcStartY = centerY - arcRadius;
        float arcEndX = centerX + arcRadius;
        float arcEndY = centerY + arcRadius;

        // E.g. progress 25 sweeps 90°, and 100 makes a full circle.
        float sweepAngle = (float) this.progress / 100.0f * 360.0f;

        canvas.drawArc(arcStartX, arcStartY, arcEndX, arcEndY, -90.0f, sweepAngle, false, this.arcPaint);

        String progressText = this.progress + "%";
        // y is the text baseline, so shifting it by a third of the text size roughly centers "N%"
        // vertically.
        float textY = this.textPaint.getTextSize() / 3f + centerY;
        canvas.drawText(progressText, centerX, textY, this.textPaint);
    }

    public final void setProgress(int value) {
        // Clamping keeps the sweep within 0–360° and the label within 0%–100%, e.g. 150 becomes
        // 100 and -5 becomes 0.
        if (value < 0) {
            value = 0;
        } else if (value > 100) {
            value = 100;
        }

        this.progress = value;
        // invalidate must run on the UI thread, so setProgress must too.
        invalidate();
    }
}
