/*
 * A seek bar fixed at progress 50 that cannot be touched, drawing 31 evenly spaced white vertical
 * tick lines over its padded content width on top of the standard seek bar drawing.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 自定义刻度条
 * */
public class CustomTickMarkSeekBar extends AppCompatSeekBar {

    public final Paint tickPaint;
    public final int tickCount = 30; // 刻度数量
    

    public CustomTickMarkSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        /**禁用用户交互*/
        setEnabled(false); 

        tickPaint = new Paint();
        // 设置刻度条线条颜色 (白色)
        tickPaint.setColor(x_2.w(R.color.white));
        // 设置刻度线条宽度
        tickPaint.setStrokeWidth(3f);
        // 设置默认进度
        setProgress(50);

    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth() - getPaddingLeft() - getPaddingRight(); // 计算实际绘制区域宽度
        int height = getHeight(); // 获取高度
        float totalContentWidth = width; // 总内容宽度等于实际绘制区域宽度

        // 绘制刻度
        int startX = getPaddingLeft(); // 起始位置留出左内边距
        // 设置每条刻度线之间的间隔
        float tickInterval = totalContentWidth / tickCount;
        // The inclusive bound draws 31 lines, so the last one lands on the right padding edge.
        for (int i = 0; i <= tickCount; i++) {
            float x = startX + i * tickInterval; // 在指定区域内绘制刻度
            // Each line is 20 px tall and centred on the vertical middle.
            int startY = height / 2 - 10; // 刻度线的起始 Y 坐标
            // 绘制刻度线
            canvas.drawLine(x, startY, x, startY + 20, tickPaint); // 刻度线高度为 20 像素
        }
    }
}
