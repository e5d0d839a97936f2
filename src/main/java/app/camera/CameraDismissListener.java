/*
 * Handles a popup closing on a CameraActivity, with kind choosing which popup. Kinds 1 and 2 clear
 * the face and object tracker fields, kind 0 restores the settings icon and clears popupHolder,
 * kind 3 re-enables gesture control, and any other kind clears actionDialog. Clearing the field
 * leaves the activity with no reference to the dismissed window.
 */
package app.camera;

import android.widget.ImageView;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.gimbal.R;

public final class CameraDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;

    public final CameraActivity activity;

    public CameraDismissListener(CameraActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        CameraActivity this_;

        switch (this.kind) {
            default: {
                this_ = this.activity;
                this_.actionDialog = null;
                return;
            }
            case 1: {
                this_ = this.activity;
                this_.faceTracker = null;
                return;
            }
            case 3: {
                this_ = this.activity;
                // Gesture control is switched on in both the activity flag and the camera
                // fragment, and then the switch icon is updated to match.
                this_.gestureEnabled = true;
                this_.getCameraFragment().setGestureControl(true);
                ((ImageView) this_.binding.secondarySwitch).setImageResource(R.mipmap.ic_c_gesture_on);
                x_2.W(false, new View[]{this_.binding.overlayFrame});
                return;
            }
            case 0: {
                this_ = this.activity;
                ((ImageView) this_.binding.itemSevenView).setImageResource(R.mipmap.ic_c_setting);
                this_.popupHolder = null;
                return;
            }
            case 2: {
                this_ = this.activity;
                this_.objectTracker = null;
                return;
            }
        }
    }
}
