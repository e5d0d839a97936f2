/*
 * Turns pinch gestures on the camera focus view into zoom ratio changes for the camera fragment.
 * Below 1x it may switch to the wide-angle camera, and above 1.7x it may switch back. While a
 * switch is under way, scaling is stopped and a delayed task is posted.
 */
package app.ui.widget;

import android.os.Handler;
import android.support.v4.media.d_2;
import android.view.ScaleGestureDetector;

import app.camera2.CameraTask;
import app.camera2.ExposureCompensationListener;

import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.view.CameraFocusView;

public final class CameraZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CameraFocusView view;

    public CameraZoomListener(CameraFocusView cameraFocusView) {
        this.view = cameraFocusView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        CameraFocusView cameraFocusView = this.view;
        // While scaling is stopped the gesture is ignored; returning false keeps the detector
        // adding up the scale factor rather than resetting it.
        if (cameraFocusView.shouldStopScaling) {
            return false;
        }
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // The listener is expected to be an ExposureCompensationListener, and the cast reaches the
        // fragment through it; with no listener, nothing is zoomed.
        ExposureListener focusListener = cameraFocusView.customListener;
        if (focusListener != null) {
            ExposureCompensationListener exposureCompensationListener = (ExposureCompensationListener) focusListener;
            CameraFragment cameraFragment = exposureCompensationListener.fragment;
            if (!cameraFragment.getCameraViewModel().zoomLocked) {
                float f = cameraFragment.getCameraViewModel().zoomRatio;
                // The zoom moves by five times the change in the gesture factor: at zoom 2.0, a
                // factor of 1.1 gives 2.5 and a factor of 0.9 gives 1.5.
                if (scaleFactor > 1.0f) {
                    f += (scaleFactor - 1.0f) * 5.0f;
                } else if (scaleFactor < 1.0f) {
                    f -= (1.0f - scaleFactor) * 5.0f;
                }

                final float result;

                Boolean isWideAngle = cameraFragment.getCameraViewModel().wideAngleCameraExist;
                boolean isWideAngleExists = isWideAngle.booleanValue();
                Handler handler = cameraFragment.mainHandler;
                // Dropping below 1x with a wide-angle camera that is not yet active switches to it
                // at ratio 1.7; if a switch is already under way or switching is disabled, the
                // zoom is held at 1.0.
                if (isWideAngleExists && f < 1.0f && !cameraFragment.wideAngleActive) {
                    d_2 binding = cameraFragment.binding;
                    ((CameraFocusView) binding.d).setShouldStopScaling(true);
                    handler.postDelayed(new CameraTask(cameraFragment, 4), 500L);
                    if (!cameraFragment.getCameraController().switchingCamera && cameraFragment.wideAngleSwitchEnabled) {
                        cameraFragment.wideAngleActive = true;
                        cameraFragment.switchWideAngle(true);
                        result = 1.7f;
                    } else {
                        result = 1.0f;
                    }
                } else {
                    Boolean isWideAngleExists2 = cameraFragment.getCameraViewModel().wideAngleCameraExist;
                    // Outside the switch-back case the zoom is clamped to 1 through maxZoomRatio:
                    // 0.8 becomes 1.0, and a value above the maximum becomes the maximum.
                    if (!isWideAngleExists2.booleanValue() || !(f > 1.7f) || !cameraFragment.wideAngleActive) {
                        if (f < 1.0f) {
                            result = 1.0f;
                        } else if (f > cameraFragment.getCameraViewModel().maxZoomRatio) {
                            f = cameraFragment.getCameraViewModel().maxZoomRatio;
                            result = f;
                        } else {
                            result = f;
                        }
                    } else {
                        // Going above 1.7x with the wide-angle camera active switches back to the
                        // main camera at 1.0, or holds at 1.7 when it cannot switch.
                        d_2 binding2 = cameraFragment.binding;
                        ((CameraFocusView) binding2.d).setShouldStopScaling(true);
                        handler.postDelayed(new CameraTask(cameraFragment, 5), 500L);
                        if (!cameraFragment.getCameraController().switchingCamera && cameraFragment.wideAngleSwitchEnabled) {
                            cameraFragment.wideAngleActive = false;
                            cameraFragment.switchWideAngle(false);
                            result = 1.0f;
                        } else {
                            f = 1.7f;
                            result = f;
                        }
                    }
                }

                // The view model and the camera controller get the same ratio so that they stay in
                // step.
                cameraFragment.getCameraViewModel().setZoomRatio(result);
                cameraFragment.getCameraController().setZoom(result);
            }
        }
        // True is returned even when nothing was applied, so the detector resets its scale
        // baseline after each event.
        return true;
    }
}
