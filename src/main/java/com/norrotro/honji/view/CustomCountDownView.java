/*
 * Draws a countdown ring: an arc that grows clockwise from the top as time passes, with the
 * remaining whole seconds written in the middle. The time fields are public and are read only in
 * onDraw.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;

public final class CustomCountDownView extends View {
    
    public final Paint arcPaint;
    public final Paint textPaint;
    
    public float totalMillis;  // 总倒计时持续时间
    public float remainingMillis;  // 当前剩余的毫秒数
    
    public boolean notStarted;  // 标记是否已经开始计时
    
    public CustomCountDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        x_2.j(context, "context");
        
        Paint arcPaint = new Paint();
        arcPaint.setColor(x_2.w(R.color.color_primary));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.arcPaint = arcPaint;
        
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(55);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        this.textPaint = textPaint;
        
        // Default total until a real duration is assigned.
        totalMillis = 5;
        notStarted = true;
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        x_2.j(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawColor(0);
        float circleCenterX = getWidth() / 2f;
        float circleCenterY = getHeight() / 2f;
        // The smaller side bounds the circle, and the stroke width is subtracted from the radius
        // so the 10 px stroke stays inside the view.
        int minimumWidthHeight = (getWidth() > getHeight()) ? getHeight() : getWidth();
        float radius = minimumWidthHeight / 2f;
        
        Paint arcPaint = this.arcPaint;
        float arcRadius = radius - arcPaint.getStrokeWidth();
        int ARC_START_ANGLE = -90;
        float arcSweepAngle;
        // The first draw only clears the flag and draws an empty arc with no number; every later
        // draw shows the count and progress.
        if (notStarted) {
            notStarted = false;
            arcSweepAngle = 0;
        } else {
            float totalMillis = this.totalMillis;
            float remainingMillis = this.remainingMillis;
            // Whole seconds plus one, e.g. 2500 ms gives "3", 999 ms gives "1", and exactly 2000
            // ms also gives "3".
            String remaining = String.valueOf((int) (remainingMillis / 1000) + 1);
            Paint textPaint = this.textPaint;
            // drawText places the baseline at y, so moving down by a third of the text size brings
            // the digits close to the vertical center.
            float textStartY = textPaint.getTextSize() / 3;
            canvas.drawText(remaining, circleCenterX, circleCenterY + textStartY, textPaint);
            float passedSeconds = totalMillis - remainingMillis;
            // E.g. total 5000 and remaining 2000 give 3000 / 5000 × 360 = 216°; a total of 0 makes
            // the angle non-finite.
            arcSweepAngle = (passedSeconds / totalMillis * 360);
        }
        float arcStartX = circleCenterX - arcRadius;
        float arcStartY = circleCenterY - arcRadius;
        float arcEndX = circleCenterX + arcRadius;
        float arcEndY = circleCenterY + arcRadius;
        canvas.drawArc(arcStartX, arcStartY, arcEndX, arcEndY, ARC_START_ANGLE, arcSweepAngle, false, arcPaint);
    }
}
