/*
 * Draws a rule-of-thirds grid across the whole view: two vertical and two horizontal lines.
 * DIAGONAL adds both corner-to-corner lines, and any other GridLine value draws nothing.
 * setGridLine stores the choice and invalidates, so the next draw pass uses it. The paint comes
 * from a lazy holder and is created on its first getValue call.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.widget.StrokePaintProvider;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.model.GridLine;

import kotlin.Lazy;

/**
 * 按 {@link GridLine} 绘制取景网格线的 {@link View}。
 */
public final class GridLineView extends View {
    /**
     * 懒加载的画线画笔
     * */
    public final Lazy<Object> linePaint = y_2.D(StrokePaintProvider.INSTANCE);

    /**
     * Defaults to NO {@link GridLine}.
     * */
    public GridLine gridLine = GridLine.NO;

    public GridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setGridLine(GridLine gridLine) {
        x_2.j(gridLine, "gridLine");
        this.gridLine = gridLine;
        this.invalidate();
    }

    private final Paint getLinePaint() {
        return (Paint) linePaint.getValue();
    }

    @Override
    public final void draw(Canvas canvas) {
        x_2.j(canvas, "canvas");
        super.draw(canvas);
        if (gridLine == GridLine.STANDARD) {
            // Thirds of each size, e.g. width 900 puts the vertical lines at 300 and 600.
            float vPart = (float) getWidth() / 3.0F;
            float hPart = (float) getHeight() / 3.0F;
            canvas.drawLine(vPart, 0.0F, vPart, (float) getHeight(), this.getLinePaint());
            canvas.drawLine(vPart * (float) 2, 0.0F, vPart * (float) 2, (float) getHeight(), this.getLinePaint());
            canvas.drawLine(0.0F, hPart, (float) getWidth(), hPart, this.getLinePaint());
            canvas.drawLine(0.0F, hPart * (float) 2, (float) getWidth(), hPart * (float) 2, this.getLinePaint());
        } else if (gridLine == GridLine.DIAGONAL) {
            float vPart = (float) getWidth() / 3.0F;
            float hPart = (float) getHeight() / 3.0F;
            canvas.drawLine(vPart, 0.0F, vPart, (float) getHeight(), this.getLinePaint());
            canvas.drawLine(vPart * (float) 2, 0.0F, vPart * (float) 2, (float) getHeight(), this.getLinePaint());
            canvas.drawLine(0.0F, hPart, (float) getWidth(), hPart, this.getLinePaint());
            canvas.drawLine(0.0F, hPart * (float) 2, (float) getWidth(), hPart * (float) 2, this.getLinePaint());
            // The two diagonals cross at the centre, from top-left to bottom-right and from
            // top-right to bottom-left.
            canvas.drawLine(0.0F, 0.0F, (float) getWidth(), (float) getHeight(), this.getLinePaint());
            canvas.drawLine((float) getWidth(), 0.0F, 0.0F, (float) getHeight(), this.getLinePaint());
        }
    }
}
