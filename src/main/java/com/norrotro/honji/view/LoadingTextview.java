/*
 * Draws the dots string in one colour and size read from styled attributes, left-aligned at a
 * quarter of the width and centred vertically. text is read from the attributes with "..."
 * stripped, but onDraw paints only the dots field, which this class sets only to its starting
 * empty string. dotsRunnable is built with this view and posted to a main-thread handler. It is
 * started in the constructor when text is non-empty, restarted by setText, and removed in
 * onDetachedFromWindow.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.internal.cast.x_2;

import app.ui2.ThemeAttrs;

import app.render.DelayedTask;

public class LoadingTextview extends View {
    public final Paint textPaint;
    public String text;
    public float textX;
    public float textY;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int dotIndex = 0;
    public String dots = "";
    public final DelayedTask dotsRunnable = new DelayedTask(2, this);
    
    
    public LoadingTextview(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is the text, 1 the colour and 2 the size, following the order of
        // ThemeAttrs.tripleAttrs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.tripleAttrs);

        // 获取文本内容
        text = typedArray.getString(0);
        if (!TextUtils.isEmpty(text)) {
            // 去掉"..."
            text = text.replace("...", "");
        }
        
        float textSize = typedArray.getDimension(2, x_2.p(10.0F));
        // Missing attributes fall back to black text and a default size.
        int textColor = typedArray.getColor(1, Color.BLACK);

        typedArray.recycle(); // 释放 TypedArray

        // Initialize the paint object
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // 启动动态点的更新
        if (!TextUtils.isEmpty(text)) {
            // With empty or null text nothing is posted, so no update runs until setText is
            // called.
            handler.post(dotsRunnable);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Calculate the position to draw the text
        textX = (float) getWidth() / 4; // Set to 1/4 of the width
        // Subtracting half of (descent + ascent) centres the glyphs on the middle. Example: height
        // 100, ascent −30, descent 8 gives a baseline of 50 + 11 = 61.
        textY = (float) getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2; // Center vertically
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        // Draw the text at the calculated position
        canvas.drawText(dots, textX, textY, textPaint);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 移除消息以避免内存泄漏
        handler.removeCallbacks(dotsRunnable);
    }

    public void setText(int source) {
        // An unknown resource id makes getString throw Resources.NotFoundException.
        this.text = getContext().getString(source);
        if (!TextUtils.isEmpty(text)) {
            // 去掉"..."
            text = text.replace("...", "");
        }

        // 重新启动动态点的更新
        handler.removeCallbacks(dotsRunnable);
        handler.post(dotsRunnable);
    }
}
