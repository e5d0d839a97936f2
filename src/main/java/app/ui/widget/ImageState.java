/*
 * Mutable holder for an image's scale type, scale, and its start, end and current rectangles.
 */
package app.ui.widget;

import android.graphics.RectF;
import android.widget.ImageView;

public final class ImageState {
    public ImageView.ScaleType scaleType;
    public RectF startRect;
    public RectF endRect;
    public RectF currentRect;
    public float scale;


    public ImageState() {
    }
}
