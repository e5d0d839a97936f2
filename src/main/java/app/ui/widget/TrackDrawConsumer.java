/*
 * Draws one tracked box per accepted IndexedRect: the rectangle in the border paint, then its
 * corner marks in the follow paint. The marks get one colour when the box's index equals the
 * view's pendingMode and another otherwise.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.norrotro.honji.view.TrackView;
import app.camera2.IndexedRect;

import java.util.function.Consumer;

public final class TrackDrawConsumer implements Consumer {
    public final Canvas canvas;
    public final TrackView view;

    public TrackDrawConsumer(TrackView view, Canvas canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    public void accept(Object item) {
        IndexedRect box = (IndexedRect)item;
        TrackView view = this.view;
        // followPaint is shared and recoloured before every box, so each box's marks use that
        // box's colour.
        if (box.index == view.pendingMode) {
            view.followPaint.setColor(Color.parseColor("#3AD32F"));
        } else {
            view.followPaint.setColor(Color.parseColor("#C0C0C0"));
        }

        Canvas canvas = this.canvas;
        Rect r = box.bounds;
        Paint borderPaint = view.borderPaint;
        canvas.drawRect(r, borderPaint);
        TrackView.drawCornerMarks(canvas, r, view.followPaint);
    }

}
