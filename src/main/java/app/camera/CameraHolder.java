package app.camera;

import com.norrotro.honji.activity.camera.CameraActivity;

import app.ui.widget.DateFormatStyle;

/**
 * Hands the camera screen to the track-type picker and the zoom seek bar.
 */
public final class CameraHolder implements DateFormatStyle {
    public final CameraActivity activity;

    public CameraHolder(CameraActivity activity) {
        this.activity = activity;
    }
}
