/*
 * Applies a progress value captured at construction to the activity's tick-mark seek bar when run.
 */
package app.camera;

import com.norrotro.honji.activity.camera.CameraActivity;

public final class ProgressRunnable implements Runnable {
    public final CameraActivity activity;
    public final float progress;

    public ProgressRunnable(CameraActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        CameraActivity cameraActivity = this.activity;
        // The cast truncates the float toward zero, so 42.9 becomes 42.
        float progress = this.progress;
        ((com.norrotro.honji.view.CustomTickMarkSeekBar) cameraActivity.binding.extraViewThree).setProgress((int) progress);
    }
}
