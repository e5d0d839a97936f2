/*
 * Gives the carousel's far drawing edges and picks, by mode, which padding to subtract. Mode 0
 * subtracts the right padding but not the bottom, and any other mode subtracts the bottom padding
 * but not the right. KeylineDecoration uses these values as the end points of its lines.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import orientation.OrientationBase;

public final class ScrollState extends OrientationBase {

    public final CarouselLayoutManager layoutManager;
    public final int mode;
    public ScrollState(int orientation, CarouselLayoutManager carouselLayoutManager, int mode) {
        super(orientation);
        this.mode = mode;
        layoutManager = carouselLayoutManager;
    }

    public final int getParentRight() {
        switch (mode) {
            case 0:
                // For example, a width of 1080 and a right padding of 16 give 1064.
                return layoutManager.width - layoutManager.getPaddingRight();
            default:
                return layoutManager.width;
        }
    }

    public final int getParentBottom() {
        switch (mode) {
            case 0:
                return layoutManager.height;
            default:
                return layoutManager.height - layoutManager.getPaddingBottom();
        }
    }
}
