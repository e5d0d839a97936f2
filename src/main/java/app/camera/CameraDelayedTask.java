/*
 * Runs one of several delayed UI steps on a CameraActivity, chosen by kind. Kinds 0 and 2
 * re-enable controls, kind 3 calls x_2.W on the bottom layout while the preview is not ready, and
 * kinds 4 and 5 turn on face or object tracking. Kind 1 picks a tracker from trackMode. Any other
 * kind hides extraViewFour, reversing what CameraLongClickListener shows.
 */
package app.camera;

import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.camera.CameraActivity;

public final class CameraDelayedTask implements Runnable {
    public final int kind;

    public final CameraActivity activity;

    public CameraDelayedTask(CameraActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CameraActivity this_;
        switch (this.kind) {
            default: {
                this_ = this.activity;
                this_.binding.extraViewFour.setVisibility(View.GONE);

                // The header is shown again only when the camera view model is not recording.
                if (!this_.getCameraFragment().getCameraViewModel().recording) {
                    this_.binding.headerView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 0: {
                this_ = this.activity;
                this_.binding.bottomLayout.setEnabled(true);
                this_.binding.itemThreeView.setEnabled(true);
                // Clears previewReady, which case 3 checks before touching the bottom layout.
                this_.previewReady = false;
                return;
            }
            case 1: {
                this_ = this.activity;
                // When a tracking mode is set and the video runs at a high frame rate, the
                // resolution is downgraded before any tracker is enabled.
                if (this_.trackMode != TrackMode.NONE && this_.isHighFrameRateVideo()) {
                    this_.downgradeResolution();
                }
                // Ordinal 1 enables face tracking, and ordinals 2 and 3 enable object tracking;
                // any other ordinal enables nothing.
                switch (this_.trackMode.ordinal()) {
                    case 2: {
                        this_.getCameraFragment().setObjectTrackingEnabled(true);
                        return;
                    }
                    case 3: {
                        this_.getCameraFragment().setObjectTrackingEnabled(true);
                        return;
                    }
                    case 1: {
                        this_.getCameraFragment().setFaceTrackingEnabled(true);
                        return;
                    }
                }
                return;
            }
            case 2: {
                this_ = this.activity;
                this_.binding.bottomLayout.setEnabled(true);
                return;
            }
            case 3: {
                this_ = this.activity;
                if (!this_.previewReady) {
                    x_2.W(true, new View[]{this_.binding.bottomLayout});
                }
                return;
            }
            case 4: {
                this_ = this.activity;
                this_.getCameraFragment().setFaceTrackingEnabled(true);
                return;
            }
            case 5: {
                this_ = this.activity;
                this_.getCameraFragment().setObjectTrackingEnabled(true);
                return;
            }
        }
    }
}
