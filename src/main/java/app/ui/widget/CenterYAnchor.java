/*
 * Gives the vertical midpoint of the view's image rectangle as an anchor: top 100 and bottom 500
 * give 300.
 */
package app.ui.widget;

import com.norrotro.honji.view.PhotoView;

public final class CenterYAnchor implements VerticalAnchor {
    public final PhotoView photoView;

    public CenterYAnchor(PhotoView photoView) {
        this.photoView = photoView;
    }

    public float getAnchorY() {
        return (photoView.imgRect.top + photoView.imgRect.bottom) / 2.0F;
    }
}
