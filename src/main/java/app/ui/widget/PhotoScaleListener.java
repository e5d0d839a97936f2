/*
 * Applies pinch zoom to PhotoView: each scale event multiplies the stored scale and post-scales
 * animMatrix about the gesture focus, then applies it.
 */
package app.ui.widget;

import android.view.ScaleGestureDetector;

import com.norrotro.honji.view.PhotoView;

public final class PhotoScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final PhotoView photoView;

    public PhotoScaleListener(PhotoView photoView) {
        this.photoView = photoView;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // A NaN or infinite factor is rejected; returning false makes the detector measure the
        // next factor from the last accepted span.
        if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
            PhotoView view = photoView;
            view.scale *= scaleFactor;
            photoView.animMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            photoView.applyMatrix();
            return true;
        } else {
            return false;
        }
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true accepts every pinch gesture.
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
