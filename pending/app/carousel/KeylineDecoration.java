/*
 * Draws debug keylines over a carousel RecyclerView. For each entry in keylines, onDraw sets the
 * stroke width from a dimension resource and sets a color, then draws one line along an edge of
 * the list. The layout manager's B0() check and the mode held by its ScrollState decide which line
 * is drawn. ScrollState also supplies the far end of the line through getParentBottom or
 * getParentRight.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.norrotro.detection.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public final class KeylineDecoration extends RecyclerView.ItemDecoration {
    /**
     * One Paint is shared by every line in onDraw, and its settings are overwritten on each pass
     * through the loop.
     */
    public final Paint paint = new Paint();
    public final List keylines = Collections.unmodifiableList(new ArrayList());

    public KeylineDecoration() {
        paint.setStrokeWidth(5.0F);
        paint.setColor(-65281);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // This is read again on every draw, so the width of 5 set in the constructor only holds
        // until the first onDraw.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : (List<Keyline>) keylines) {
            // Blend magenta toward blue with a fraction of 0
            float inverse = 1.0F - 0.0F;
            // The first color has a weight of 0 and the second a weight of 1, so each channel
            // equals the second color's channel and the paint gets that color unchanged. A larger
            // weight would mix in the first color channel by channel.
            float alpha = Color.alpha(-16776961) * 0.0F + Color.alpha(-65281) * inverse;
            float red = Color.red(-16776961) * 0.0F + Color.red(-65281) * inverse;
            float green = Color.green(-16776961) * 0.0F + Color.green(-65281) * inverse;
            float blue = Color.blue(-16776961) * 0.0F + Color.blue(-65281) * inverse;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // When this check is true, a vertical line is drawn at x = 0; otherwise a horizontal
            // line is drawn at y = 0.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).B0()) {
                ScrollState helper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int top = 0;
                // Mode 0 starts the vertical line at y = 0, and any other mode starts it below the
                // top padding.
                switch (helper.mode) {
                    case 0:
                        break;
                    default:
                        top = helper.layoutManager.getPaddingTop();
                        break;
                }
                canvas.drawLine(0.0F, (float) top, 0.0F, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getParentBottom(), paint);
            } else {
                ScrollState helper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int left = 0;
                // The rule is reversed here: mode 0 starts the horizontal line after the left
                // padding, and other modes start it at x = 0.
                switch (helper.mode) {
                    case 0:
                        left = helper.layoutManager.getPaddingLeft();
                        break;
                    default:
                        break;
                }
                float right = (float) ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getParentRight();
                canvas.drawLine((float) left, 0.0F, right, 0.0F, paint);
            }
        }
    }
}
