/*
 * Hit-tests one IndexedRect against a touch point and, on a hit, stores the box's index in the
 * view's pendingMode.
 */
package app.ui.widget;

import android.graphics.Rect;

import com.norrotro.honji.view.TrackView;
import app.camera2.IndexedRect;

import java.util.function.Consumer;

public final class TrackSelectConsumer implements Consumer {
    public final float touchX;
    public final float touchY;
    public final TrackView view;

    public TrackSelectConsumer(TrackView view, float touchX, float touchY) {
        this.view = view;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    public void accept(Object item) {
        IndexedRect box = (IndexedRect)item;
        Rect bounds = box.bounds;
        // Points on the edges count as hits; when boxes overlap, the last one visited wins, since
        // each hit overwrites pendingMode.
        if (touchX >= (float)bounds.left && touchX <= (float)bounds.right && touchY <= (float)bounds.bottom && touchY >= (float)bounds.top) {
            view.pendingMode = box.index;
        }

    }
}
