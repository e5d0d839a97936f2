/*
 * Performs one fixed UI step on a CameraTemplateFragment's binding, chosen by the integer mode
 * given at construction. Modes 0 and 1 enable the shooting button, mode 2 enables the
 * camera-switch button, and any other mode hands the shooting button to x_2.W with true.
 */
package app.camera2;

import android.view.View;

import com.google.android.gms.internal.cast.x_2;

public final class EnableViewRunnable implements Runnable {
    public final CameraTemplateFragment cameraTemplateFragment;
    public final int mode;

    public EnableViewRunnable(CameraTemplateFragment fragment, int mode) {
        this.mode = mode;
        this.cameraTemplateFragment = fragment;
    }

    @Override
    public final void run() {
        // The mode cannot change after construction, so an instance repeats the same step each
        // time it is posted.
        switch (this.mode) {
            case 0:
                enablePrimaryView(this.cameraTemplateFragment);
                break;
            case 1:
                reenablePrimaryView(this.cameraTemplateFragment);
                break;
            case 2:
                enableSecondaryView(this.cameraTemplateFragment);
                break;
            default:
                x_2.W(true, new View[]{this.cameraTemplateFragment.binding.btnShooting});
        }
    }

    private static void enablePrimaryView(CameraTemplateFragment fragment) {
        fragment.binding.btnShooting.setEnabled(true);
    }

    private static void reenablePrimaryView(CameraTemplateFragment fragment) {
        fragment.binding.btnShooting.setEnabled(true);
    }

    private static void enableSecondaryView(CameraTemplateFragment fragment) {
        fragment.binding.btnCameraSwitch.setEnabled(true);
    }
}
