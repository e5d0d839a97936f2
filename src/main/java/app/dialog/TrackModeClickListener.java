/*
 * Handles taps on the four tracking-mode buttons of ModeSelectDialog: mode 0 picks none, 1 face, 2
 * humanoid, and any other value object. When the dialog has a CameraHolder and the activity is not
 * already in the tapped mode, the branch sets the activity's trackMode and switches off every
 * tracking feature on the camera fragment. For the three tracking modes it also stops recording
 * and lowers a high-frame-rate resolution before starting the new tracking, then updates the main
 * toolbar icon, shows a toast and dismisses the activity's faceTrackerHandle dialog. Whether or
 * not a holder is set, the dialog's four buttons are redrawn so only the tapped one shows its
 * selected image.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageButton;

import app.base.BaseDialog;
import app.binding.ConfirmDeleteBinding;
import app.camera.CameraDelayedTask;
import app.camera.CameraHolder;
import app.camera.TrackMode;
import ui.binding.MainLayoutBinding;
import toast.ToastHelper;

import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomImageButton;

public final class TrackModeClickListener implements View.OnClickListener {

    public final ModeSelectDialog panel;
    public final int mode;

    public TrackModeClickListener(ModeSelectDialog modeSelectDialog, int i) {
        this.mode = i;
        this.panel = modeSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        // Any mode value other than 0, 1 and 2 falls through to the object branch.
        int i = this.mode;
        ModeSelectDialog modeSelectDialog = this.panel;
        switch (i) {
            case 0: {
                // none
                CameraHolder holder = (CameraHolder) modeSelectDialog.handler;
                if (holder != null) {
                    CameraActivity cameraActivity = holder.activity;
                    // Tapping the mode that is already active skips the reset and the toast, but
                    // the tracker dialog is still dismissed and the buttons redrawn.
                    if (cameraActivity.trackMode != TrackMode.NONE) {
                        // 关闭跟随
                        cameraActivity.trackMode = TrackMode.NONE;
                        // Only the none branch clears trackingActive; the other three branches set
                        // it to true.
                        cameraActivity.trackingActive = false;
                        cameraActivity.getCameraFragment().trackingEnabled = false;
                        cameraActivity.getCameraFragment().setFaceTrackingEnabled(false);
                        cameraActivity.getCameraFragment().setGestureControl(false);
                        cameraActivity.getCameraFragment().setAutoFocus(false);
                        cameraActivity.getCameraFragment().stopObjectTracking();
                        MainLayoutBinding binding = cameraActivity.binding;
                        ((CustomImageButton) binding.itemFourView).setImageResource(R.drawable.ic_c_track_none_white);
                        ToastHelper.setText(R.string.关闭);
                        ToastHelper.getInstance().show();
                    }
                    // Dismissed whenever a holder exists, whether or not the mode changed.
                    BaseDialog baseDialog = cameraActivity.faceTrackerHandle;
                    if (baseDialog != null) {
                        baseDialog.dismiss();
                    }
                }
                // third shows the none icon, fourth face, second humanoid and fifth object. The
                // selected none button gets a blue image and the other modes an _on image, while
                // unselected buttons get white or _off images.
                ConfirmDeleteBinding buttons = (ConfirmDeleteBinding) modeSelectDialog.binding;
                ((ImageButton) buttons.third).setImageResource(R.drawable.ic_c_track_none_blue);
                ((ImageButton) buttons.fourth).setImageResource(R.drawable.ic_c_track_face_off);
                ((ImageButton) buttons.second).setImageResource(R.drawable.ic_c_track_humanoid_off);
                ((ImageButton) buttons.fifth).setImageResource(R.drawable.ic_c_track_object_off);
                return;
            }
            case 1: {
                // face
                CameraHolder holder = (CameraHolder) modeSelectDialog.handler;
                if (holder != null) {
                    CameraActivity cameraActivity = holder.activity;
                    if (cameraActivity.trackMode != TrackMode.FACE) {
                        cameraActivity.trackMode = TrackMode.FACE;
                        cameraActivity.trackingActive = true;
                        // 先全部关闭，再打开人脸跟随
                        cameraActivity.getCameraFragment().trackingEnabled = false;
                        cameraActivity.getCameraFragment().setFaceTrackingEnabled(false);
                        cameraActivity.getCameraFragment().setAutoFocus(false);
                        cameraActivity.getCameraFragment().setGestureControl(false);
                        cameraActivity.getCameraFragment().stopObjectTracking();
                        // Recording is stopped, and the resolution is lowered when
                        // isHighFrameRateVideo is true, before the delayed step is scheduled.
                        cameraActivity.stopVideoRecording();
                        if (cameraActivity.isHighFrameRateVideo()) {
                            cameraActivity.downgradeResolution();
                        }
                        // The next step is handed to CameraDelayedTask with code 4, posted on the
                        // main handler to run 200 ms later rather than inline.
                        cameraActivity.mainHandler.postDelayed(new CameraDelayedTask(cameraActivity, 4), 200L);
                        MainLayoutBinding binding = cameraActivity.binding;
                        ((CustomImageButton) binding.itemFourView).setImageResource(R.drawable.ic_c_track_face_off);
                        ToastHelper.setText(R.string.人脸跟随模式);
                        ToastHelper.getInstance().show();
                    }
                    BaseDialog baseDialog = cameraActivity.faceTrackerHandle;
                    if (baseDialog != null) {
                        baseDialog.dismiss();
                    }
                }
                // The face button shows its _on image; the other three get their unselected
                // images.
                ConfirmDeleteBinding buttons = (ConfirmDeleteBinding) modeSelectDialog.binding;
                ((ImageButton) buttons.third).setImageResource(R.drawable.ic_c_track_none_white);
                ((ImageButton) buttons.fourth).setImageResource(R.drawable.ic_c_track_face_on);
                ((ImageButton) buttons.second).setImageResource(R.drawable.ic_c_track_humanoid_off);
                ((ImageButton) buttons.fifth).setImageResource(R.drawable.ic_c_track_object_off);
                return;
            }
            case 2: {
                // human
                CameraHolder holder = (CameraHolder) modeSelectDialog.handler;
                if (holder != null) {
                    CameraActivity cameraActivity = holder.activity;
                    if (cameraActivity.trackMode != TrackMode.HUMANOID) {
                        cameraActivity.trackMode = TrackMode.HUMANOID;
                        cameraActivity.trackingActive = true;
                        // 先全部关闭，再打开人形跟随
                        cameraActivity.getCameraFragment().trackingEnabled = false;
                        cameraActivity.getCameraFragment().setFaceTrackingEnabled(false);
                        cameraActivity.getCameraFragment().setAutoFocus(false);
                        cameraActivity.getCameraFragment().setGestureControl(false);
                        cameraActivity.getCameraFragment().stopObjectTracking();
                        cameraActivity.stopVideoRecording();
                        if (cameraActivity.isHighFrameRateVideo()) {
                            cameraActivity.downgradeResolution();
                        }
                        // Here the delayed task uses code 5, again run 200 ms later.
                        cameraActivity.mainHandler.postDelayed(new CameraDelayedTask(cameraActivity, 5),
                                200L);
                        MainLayoutBinding binding = cameraActivity.binding;
                        ((CustomImageButton) binding.itemFourView).setImageResource(R.drawable.ic_c_track_humanoid_off);
                        ToastHelper.setText(R.string.人形跟随模式);
                        ToastHelper.getInstance().show();
                    }
                    BaseDialog baseDialog = cameraActivity.faceTrackerHandle;
                    if (baseDialog != null) {
                        baseDialog.dismiss();
                    }
                }
                ConfirmDeleteBinding buttons = (ConfirmDeleteBinding) modeSelectDialog.binding;
                ((ImageButton) buttons.third).setImageResource(R.drawable.ic_c_track_none_white);
                ((ImageButton) buttons.fourth).setImageResource(R.drawable.ic_c_track_face_off);
                ((ImageButton) buttons.second).setImageResource(R.drawable.ic_c_track_humanoid_on);
                ((ImageButton) buttons.fifth).setImageResource(R.drawable.ic_c_track_object_off);
                return;
            }
            default: {
                // object
                CameraHolder holder = (CameraHolder) modeSelectDialog.handler;
                // Object mode posts no delayed task; its tracking is enabled directly further
                // down.
                if (holder != null) {
                    CameraActivity cameraActivity = holder.activity;
                    if (cameraActivity.trackMode != TrackMode.OBJECT) {
                        cameraActivity.trackMode = TrackMode.OBJECT;
                        cameraActivity.trackingActive = true;
                        // 先全部关闭，再打开物体跟随
                        cameraActivity.getCameraFragment().trackingEnabled = false;
                        cameraActivity.getCameraFragment().setFaceTrackingEnabled(false);
                        cameraActivity.getCameraFragment().setAutoFocus(false);
                        cameraActivity.getCameraFragment().setGestureControl(false);
                        cameraActivity.getCameraFragment();
                        // As in the other tracking modes, recording stops and high-frame-rate
                        // video is downgraded before tracking is turned on.
                        cameraActivity.stopVideoRecording();
                        if (cameraActivity.isHighFrameRateVideo()) {
                            cameraActivity.downgradeResolution();
                        }
                        // Unlike face and humanoid, object mode turns its tracking (the box the
                        // user drags, as CameraDelayedTask 1 does for OBJECT) on at once.
                        cameraActivity.getCameraFragment().setObjectTrackingEnabled(true);
                        MainLayoutBinding binding = cameraActivity.binding;
                        ((CustomImageButton) binding.itemFourView).setImageResource(R.drawable.ic_c_track_object_off);
                        ToastHelper.setText(R.string.物体跟随模式);
                        ToastHelper.getInstance().show();
                    }
                    BaseDialog baseDialog = cameraActivity.faceTrackerHandle;
                    if (baseDialog != null) {
                        baseDialog.dismiss();
                    }
                }
                // The object button shows its _on image and the rest their unselected images.
                ConfirmDeleteBinding buttons = (ConfirmDeleteBinding) modeSelectDialog.binding;
                ((ImageButton) buttons.third).setImageResource(R.drawable.ic_c_track_none_white);
                ((ImageButton) buttons.fourth).setImageResource(R.drawable.ic_c_track_face_off);
                ((ImageButton) buttons.second).setImageResource(R.drawable.ic_c_track_humanoid_off);
                ((ImageButton) buttons.fifth).setImageResource(R.drawable.ic_c_track_object_on);
                return;
            }
        }
    }
}
