/*
 * Draws a countdown bar: a stroked border, a body shaped by CornerStyle, and a progress fill and
 * time label clipped to that body. onSizeChanged rebuilds all three paths and the text position
 * from the current style, duration and text, and onDraw only replays them. Changes made through
 * setDuration or setStyle after layout therefore take effect at the next size change. The paints
 * and paths must already be assigned when the first size change or draw happens.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public final class CountdownView extends View {
    public CountDownTimer timer;
    public String timeText;
    public float textX;
    public float textY;
    public Paint outerPaint;
    public Paint borderPaint;
    public Paint progressPaint;
    public Paint textPaint;
    /**
     * Half the original border stroke, in pixels; it is both the new stroke width and the inset of
     * the body from the view edges.
     */
    public int strokeInset;
    /**
     * Progress pixels per millisecond of duration, set in onSizeChanged.
     */
    public float progressScale;
    public CornerStyle style;
    public Rect innerRect;
    public Path borderPath;
    public Path outerPath;
    public Path progressPath;
    public long durationMillis;
    public listeners.CountDownListener finishListener;
    /**
     * Remembers which Paint already had its stroke halved, so repeated size changes never halve
     * the same paint twice.
     */
    private Paint halvedBorderPaint;
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownFinishListener(listeners.CountDownListener listener) {
        this.finishListener = listener;
    }

    public void setDuration(long duration) {
        this.durationMillis = duration;
        // Seconds with one decimal, e.g. 2500 ms gives "2.5s"; the decimal separator follows the
        // default locale.
        this.timeText = String.format(Locale.getDefault(), "%.1fs", duration / 1000.0F);
    }

    public void setStyle(CornerStyle style) {
        this.style = style;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border stroke is drawn first, then the body fill over the area inside it.
        canvas.drawPath(borderPath, borderPaint);
        canvas.drawPath(outerPath, outerPaint);
        // The clip keeps the progress fill and label inside the body shape, rounded ends included;
        // restore drops the clip afterwards.
        canvas.save();
        canvas.clipPath(outerPath, Region.Op.INTERSECT);
        canvas.drawPath(progressPath, progressPaint);
        canvas.drawText(timeText, textX, textY, textPaint);
        canvas.restore();
    }


    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Rect outerRect = new Rect(0, 0, width, height);
        // The cast binds before the division: a stroke of 5.8 becomes 5, then an inset of 2, and
        // the paint's stroke becomes 2.
        if (borderPaint != halvedBorderPaint) {
            strokeInset = (int) borderPaint.getStrokeWidth() / 2;
            borderPaint.setStrokeWidth(strokeInset);
            halvedBorderPaint = borderPaint;
        }
        Rect borderRect = new Rect(strokeInset, strokeInset, width - strokeInset, height - strokeInset);
        // The progress rectangle starts at the left inset with zero width and spans the inner
        // height.
        innerRect = new Rect(strokeInset, strokeInset, strokeInset, height - strokeInset);
        textX = getWidth() / 2.0F - textPaint.measureText(timeText) / 2.0F;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this moves the baseline down to centre the glyphs: ascent -30 and
        // descent 8 put it 11 px below the middle.
        textY = getHeight() / 2.0F - (metrics.descent + metrics.ascent) / 2.0F;
        // Width 200, inset 2 and 4000 ms give 196 / 4000 = 0.049 px per ms; a zero duration gives
        // an infinite or NaN scale.
        progressScale = (float) (getWidth() - 2 * strokeInset) / durationMillis;
        // Resetting keeps shapes from piling up across size changes.
        borderPath.reset();
        outerPath.reset();
        progressPath.reset();
        if (style == CornerStyle.LEFT_ROUND) {
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left;
            // height / 2 makes each rounded end a half circle.
            float[] roundCorners =
                    {getHeight() / 2.0F, getHeight() / 2.0F, 0.0F, 0.0F, 0.0F, 0.0F, getHeight() / 2.0F, getHeight() / 2.0F};
            // The border path sits half an inset in, so a stroke of width strokeInset covers
            // exactly the outer inset band.
            borderPath.addRoundRect(outerRect.left + strokeInset / 2.0F, outerRect.top + strokeInset / 2.0F, outerRect.right - strokeInset / 2.0F, outerRect.bottom - strokeInset / 2.0F, roundCorners, Path.Direction.CW);
            outerPath.addRoundRect(borderRect.left, borderRect.top, borderRect.right, borderRect.bottom, roundCorners, Path.Direction.CW);
        } else if (style == CornerStyle.RIGHT_ROUND) {
            float[] roundCorners =
                    {0.0F, 0.0F, getHeight() / 2.0F, getHeight() / 2.0F, getHeight() / 2.0F, getHeight() / 2.0F, 0.0F, 0.0F};
            borderPath.addRoundRect(outerRect.left + strokeInset / 2.0F, outerRect.top + strokeInset / 2.0F, outerRect.right - strokeInset / 2.0F, outerRect.bottom - strokeInset / 2.0F, roundCorners,  Path.Direction.CW);
            outerPath.addRoundRect(borderRect.left, borderRect.top, borderRect.right, borderRect.bottom, roundCorners, Path.Direction.CW);

        } else if (style == CornerStyle.LEFT_RIGHT_ROUND) {

            float[] roundCorners =
                    {getHeight() / 2.0F, getHeight() / 2.0F, getHeight() / 2.0F, getHeight() / 2.0F, getHeight() / 2.0F, getHeight() / 2.0F, getHeight() / 2.0F, getHeight() / 2.0F};
            borderPath.addRoundRect(outerRect.left + strokeInset / 2.0F, outerRect.top + strokeInset / 2.0F, outerRect.right - strokeInset / 2.0F, outerRect.bottom - strokeInset / 2.0F, roundCorners, Path.Direction.CW);
            outerPath.addRoundRect(borderRect.left, borderRect.top, borderRect.right, borderRect.bottom, roundCorners, Path.Direction.CW);
        } else {
            // NORMAL and a null style both fall through to square corners.
            borderPath.addRect(outerRect.left + strokeInset / 2.0F, outerRect.top + strokeInset / 2.0F, outerRect.right - strokeInset / 2.0F, outerRect.bottom - strokeInset / 2.0F, Path.Direction.CW);
            outerPath.addRect(borderRect.left, borderRect.top, borderRect.right, borderRect.bottom, Path.Direction.CW);
        }

        progressPath.addRect(innerRect.left, innerRect.top, innerRect.right, innerRect.bottom, Path.Direction.CW);
    }

    public void setSelect(boolean selected){
        if (selected){
            // The border is fully opaque when selected and at alpha 100 of 255 otherwise;
            // invalidate redraws with the new alpha.
            borderPaint.setAlpha(255);
        }else{
            borderPaint.setAlpha(100);
        }
        invalidate();
    }
}
