/*
 * Supplies the bottom or top edge of the view's image rectangle as a vertical anchor, chosen by
 * edge.
 */
package app.ui.widget;

import com.norrotro.honji.view.PhotoView;

public final class EdgeYAnchor implements VerticalAnchor {
    public final int edge;
    public final PhotoView photoView;

    public EdgeYAnchor(PhotoView photoView, int edge) {
        this.edge = edge;
        this.photoView = photoView;
    }

    public float getAnchorY() {
        // Only 0 selects the bottom; any other value selects the top.
        switch(edge) {
            case 0:
                return photoView.imgRect.bottom;
            default:
                return photoView.imgRect.top;
        }
    }
}
