/*
 * Drives PhotoView animation one frame at a time: each run reads five scrollers for scale, pan,
 * fling, rotation and clip scale, and writes the results into the view's shared transform fields.
 * It then rebuilds animMatrix and reposts itself while animating is true. Scale values pass
 * through the scrollers as integers times 10000. Once the zoom, pan, fling and rotate scrollers
 * have all stopped, it clamps the image against the widget, reapplies the matrix and runs the
 * view's completion callback once.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.norrotro.honji.view.PhotoView;
import ui.anim.PhotoZoomInterpolator;

public final class PhotoFlingRunnable implements Runnable {
    public final PhotoZoomInterpolator interpolator;
    public final Scroller zoomScroller;
    public final OverScroller panScroller;
    public final OverScroller flingScroller;
    public final Scroller rotateScroller;
    public final Scroller scaleScroller;

    /**
     * Pan deltas are taken against this, so it must hold the pan scroller's start position when a
     * pan begins.
     */
    public int lastPanX;
    public int lastPanY;
    /**
     * Last flingScroller position, used for fling deltas in the same way.
     */
    public int lastScaleX;
    public int lastScaleY;
    /**
     * Gives the vertical pivot for the clip scale; it must be set before run reaches the clip
     * branch.
     */
    public VerticalAnchor anchor;
    public final PhotoView photoView;
    /**
     * run reposts itself only while this is true; stopAll clears it.
     */
    public boolean animating;
    public final RectF tempRect;



    public PhotoFlingRunnable(PhotoView photoView) {
        this.photoView = photoView;
       tempRect = new RectF();
       interpolator = new PhotoZoomInterpolator(photoView, 0);
       Context context = this.photoView.getContext();
       panScroller = new OverScroller(context,interpolator);
       zoomScroller =new Scroller(context,interpolator);
       flingScroller =new OverScroller(context,interpolator);
       scaleScroller = new Scroller(context,interpolator);
       rotateScroller = new Scroller(context,interpolator);
    }

    // Rebuilds the view matrix from the current translate, rotate and scale state
    public final void updateMatrix() {
        // Each post call applies after the previous ones: the image moves from baseRect to the
        // rotation centre, shifts by the pivot offset, rotates, scales about scaleCenter, then
        // translates.
        photoView.animMatrix.reset();
        photoView.animMatrix.postTranslate(-photoView.baseRect.left, -photoView.baseRect.top);
        photoView.animMatrix.postTranslate(photoView.rotateCenter.x, photoView.rotateCenter.y);
        photoView.animMatrix.postTranslate(-photoView.pivotOffsetX, -photoView.pivotOffsetY);
        photoView.animMatrix.postRotate(photoView.rotateDegree, photoView.rotateCenter.x, photoView.rotateCenter.y);
        photoView.animMatrix.postScale(photoView.scale, photoView.scale, photoView.scaleCenter.x, photoView.scaleCenter.y);
        photoView.animMatrix.postTranslate(photoView.translateX, photoView.translateY);
        photoView.applyMatrix();
    }

    public final void stopAll() {
        // Removing queued posts first keeps a pending frame from running after the scrollers are
        // aborted.
        photoView.removeCallbacks(this);
        panScroller.abortAnimation();
        zoomScroller.abortAnimation();
        flingScroller.abortAnimation();
        rotateScroller.abortAnimation();
        animating = false;
    }

    // Scale values are carried in the scroller's x position as fixed point (x 10000)
    public final void startZoom(float startScale, float endScale) {
        // For example, 1.0 to 2.0 starts at x 10000 and moves by 10000 over animDuration ms; the
        // cast drops any digits past four decimals.
        zoomScroller.startScroll((int)(startScale * 10000.0F), 0, (int)((endScale - startScale) * 10000.0F), 0, photoView.animDuration);
    }

    public void run() {
        PhotoView photoView = this.photoView;

        boolean isFinished;
        // isFinished starts from the zoom scroller alone, and any later active scroller clears it.
        if (zoomScroller.computeScrollOffset()) {
            isFinished = false;
            photoView.scale = (float)zoomScroller.getCurrX() / 10000.0F;
        }else{
            isFinished = true;
        }
        int deltaX;
        int deltaY;
        if (panScroller.computeScrollOffset()) {
            // Scroller positions are absolute, so only the change since the last frame is added,
            // which leaves translation from other sources intact.
            deltaX = panScroller.getCurrX() - lastPanX;
            deltaY = panScroller.getCurrY() - lastPanY;
            photoView.translateX = photoView.translateX+deltaX;
            photoView.translateY = photoView.translateY+deltaY;
            lastPanX = panScroller.getCurrX();
            lastPanY = panScroller.getCurrY();
            isFinished = false;
        }

        if (flingScroller.computeScrollOffset()) {
            deltaX = flingScroller.getCurrX() - this.lastScaleX;
            deltaY = flingScroller.getCurrY() - this.lastScaleY;
            lastScaleX = flingScroller.getCurrX();
            lastScaleY = flingScroller.getCurrY();
            photoView.translateX = photoView.translateX+deltaX;
            photoView.translateY = photoView.translateY+deltaY;
            isFinished = false;
        }

        if (rotateScroller.computeScrollOffset()) {
            // The rotation is read directly from x in degrees, not as fixed point.
            photoView.rotateDegree = (float)rotateScroller.getCurrX();
            isFinished = false;
        }

        // Runs whenever a clip exists, even after the scroller stops, using its last position.
        if (scaleScroller.computeScrollOffset() || photoView.clipRect != null) {
            float scaleX = (float)scaleScroller.getCurrX() / 10000.0F;
            float scaleY = (float)scaleScroller.getCurrY() / 10000.0F;
            Matrix tmpMatrix = photoView.tmpMatrix;
            // Scales about the image's horizontal centre and the anchor's y; an EdgeYAnchor with
            // edge 0 keeps the bottom edge fixed.
            tmpMatrix.setScale(scaleX, scaleY, (photoView.imgRect.left + photoView.imgRect.right) / 2.0F, anchor.getAnchorY());
            photoView.tmpMatrix.mapRect(tempRect, photoView.imgRect);

            // An axis at exactly scale 1 widens the clip to the whole widget on that axis.
            if (scaleX == 1.0F) {
                tempRect.left = photoView.widgetRect.left;
                tempRect.right = photoView.widgetRect.right;
            }

            if (scaleY == 1.0F) {
                tempRect.top = photoView.widgetRect.top;
                tempRect.bottom = photoView.widgetRect.bottom;
            }

            // clipRect refers to the same RectF as tempRect, so later frames change it in place.
            photoView.clipRect = tempRect;
        }

        if (!isFinished) {
            updateMatrix();
            if (animating) {
                // View.post queues the next frame on the UI thread.
                photoView.post(this);
            }
        } else {

            animating = false;
            // Pull the image back so it does not leave a gap at the widget edges
            boolean horizontalChecked = false;
            // Adjusted translations are truncated to int.
            if (photoView.clampHorizontal) {
                if (photoView.imgRect.left > 0.0F) {
                    photoView.translateX = (int)(photoView.translateX - photoView.imgRect.left);
                }else if (photoView.imgRect.right < photoView.widgetRect.width()) {
                    deltaX = (int)(photoView.widgetRect.width() - photoView.imgRect.right);
                    photoView.translateX = photoView.translateX-deltaX;
                }
                horizontalChecked = true;
            }

            if (photoView.clampVertical) {
                if (photoView.imgRect.top > 0.0F) {
                    photoView.translateY = (int)(photoView.translateY - photoView.imgRect.top);
                }else if (photoView.imgRect.bottom < photoView.widgetRect.height()) {
                    deltaY = (int)(photoView.widgetRect.height() - photoView.imgRect.bottom);
                    photoView.translateY = photoView.translateY-deltaY;
                }
                // The matrix is rebuilt only when at least one clamp flag is set.
                updateMatrix();
            } else if (horizontalChecked) {
                updateMatrix();
            }

            photoView.invalidate();
            // The callback is cleared after it runs, so it fires once per completed animation.
            Runnable callback = photoView.completeCallback;
            if (callback != null) {
                callback.run();
                photoView.completeCallback=null;
            }
        }

    }
}
