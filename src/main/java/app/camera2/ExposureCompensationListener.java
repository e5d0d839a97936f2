/*
 * Applies exposure compensation values to the camera of the given fragment: each value is written
 * into the fragment controller's shared capture request builder, and then the preview is started
 * again.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;

import app.ui.widget.ExposureListener;
import app.ui.widget.OnSurfaceCreatedListener;

import com.bumptech.glide.c_2;
import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.utils.CameraController;

public final class ExposureCompensationListener implements OnSurfaceCreatedListener, ExposureListener {
    public final CameraFragment fragment;

    public ExposureCompensationListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    public void setExposureCompensation(int compensation) {
        c_2.m(4, "updateExposureCompensation", compensation);
        CameraController controller = this.fragment.getCameraController();
        // A CaptureRequest.Builder setting only shows up in requests built after it, so the value
        // is set before startPreview is called.
        controller.requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, Integer.valueOf(compensation));
        controller.startPreview();
    }
}
