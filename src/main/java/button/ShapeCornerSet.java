/*
 * Immutable set of four corner sizes. The constructor takes them as top-left, top-right,
 * bottom-left, bottom-right, which is not the field order, so callers must pass them in the
 * parameter order.
 */
package button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeCornerSet {

    /**
     * Shared zero-pixel absolute size for square corners.
     */
    public static final AbsoluteCornerSize ZERO_CORNER_SIZE = new AbsoluteCornerSize(0.0F);

    public final CornerSize topLeftCorner, bottomLeftCorner, bottomRightCorner, topRightCorner;

    public ShapeCornerSet(CornerSize topLeftCorner, CornerSize topRightCorner, CornerSize bottomLeftCorner, CornerSize bottomRightCorner) {
        this.topLeftCorner = topLeftCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.topRightCorner = topRightCorner;
    }



}
