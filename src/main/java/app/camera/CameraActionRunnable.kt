/*
 * Runs one camera-screen step, chosen by the integer action code it is built with, usually when it
 * is posted to the activity's main handler. Each branch reads or changes CameraActivity's binding
 * views, its tracking fields (trackMode, trackingActive, faceTrackerHandle) and the cameraFragment
 * it owns. Several codes run the same step. For example, 3, 23, 24 and 25 all re-enable the
 * capture button, and 10 and 19 both call stopTracking. Action 8 schedules a follow-up by posting
 * a new instance with action 26, 200 ms later.
 */
package app.camera

import android.view.View
import com.norrotro.honji.view.CustomImageButton
import com.norrotro.honji.view.CustomTabView
import com.norrotro.honji.view.CustomTextSeekBar
import toast.ToastHelper
import com.norrotro.honji.activity.camera.CameraActivity
import com.norrotro.honji.gimbal.R
import com.norrotro.honji.model.EventMessage
import com.norrotro.honji.model.ShootingMode
import com.norrotro.honji.model.ShootingType
import app.dialog.ModeSelectDialog
import app.camera2.CameraTemplateFragment
import app.camera2.HitchcockFragment
import app.camera2.ManyMeFragment
import app.camera2.TimeLapseFragment

// 录摄操作执行器 - 封装各种UI操作
class CameraActionRunnable(val activity: CameraActivity, val action: Int) : Runnable {

    /**
     * Each instance runs exactly one branch. Any code outside 0..28 falls to the last branch,
     * which re-enables the mode tab view.
     */
    override fun run() {
        when (action) {
            ACTION_ENSURE_GIMBAL_ON -> {
                // The click is only simulated when the button is enabled, so a disabled capture
                // button stays inert.
                if (activity.binding.itemThreeView.isEnabled) {
                    activity.binding.itemThreeView.callOnClick()
                }
            }
            // Codes 1 and 2 send the same event message to the activity.
            ACTION_LONG_CLICK_CAPTURE -> activity.onMessage(EventMessage(301))
            ACTION_PHOTO_LONG_PRESS -> activity.onMessage(EventMessage(301))
            ACTION_RESET_CAPTURE_BTN -> activity.binding.itemThreeView.isEnabled = true
            // Tracking is first marked inactive. Object tracking is stopped only when the mode is
            // OBJECT and the fragment reports tracking state 0. Then the mode, icons and fragment
            // flags are all returned to off. faceTrackerHandle may not have been created yet, so
            // it is called with a safe call.
            ACTION_RESET_TRACKING_MODE -> {
                activity.trackingActive = false
                if (activity.trackMode == TrackMode.OBJECT && activity.cameraFragment.trackingState == 0) {
                    activity.cameraFragment.stopObjectTracking()
                }
                activity.trackMode = TrackMode.NONE
                activity.cameraFragment.objectTrackingEnabled = false
                activity.faceTrackerHandle?.updateTrackIcons(false)
                (activity.binding.itemFourView as CustomImageButton).setImageResource(R.drawable.ic_c_track_none_white)
                activity.cameraFragment.setGimbalEnabled(false)
                activity.cameraFragment.setFaceTrackingEnabled(false)
                activity.cameraFragment.setObjectTrackingEnabled(false)
            }
            // Only a ManyMeFragment receives the configured countdown; any other current fragment
            // is left untouched.
            ACTION_PERIODIC_PHOTO_COUNTDOWN -> {
                val fragment = activity.currentFragment
                if (fragment is ManyMeFragment) {
                    fragment.countDownTime = activity.setupBean.countDownTime
                }
            }
            ACTION_ENSURE_GIMBAL_OFF -> activity.cameraFragment.setGimbalEnabled(true)
            // Removes a pending stopRunnable from the activity handler so a scheduled stop does
            // not fire; nothing happens if none is queued.
            ACTION_CANCEL_STOP_TRACKING -> activity.mainHandler.removeCallbacks(activity.stopRunnable)
            ACTION_ENSURE_TRACK_ACTIVATED -> {
                // Face tracking is switched on only when the track button is visible, enabled and
                // tracking is not already active. Otherwise, if tracking was active, the else-if
                // branch switches it off, so repeated runs alternate between the two.
                val shouldActivate = if (activity.binding.itemFourView.visibility == View.VISIBLE) {
                    activity.binding.itemFourView.isEnabled && !activity.trackingActive
                } else {
                    false
                }
                if (shouldActivate) {
                    // The dialog is created lazily with argument 3 and then reused; the non-null
                    // assertion below depends on this step.
                    if (activity.faceTrackerHandle == null) {
                        activity.faceTrackerHandle = ModeSelectDialog(activity, 3)
                    }
                    activity.dismissPopup()
                    activity.trackMode = TrackMode.FACE
                    activity.cameraFragment.objectTrackingEnabled = false
                    activity.cameraFragment.setFaceTrackingEnabled(false)
                    activity.cameraFragment.setObjectTrackingEnabled(false)
                    // The gimbal is disabled here and re-enabled by the runnable posted below, so
                    // the fragment switches face tracking with the gimbal off.
                    activity.cameraFragment.setGimbalEnabled(false)
                    activity.faceTrackerHandle!!.updateTrackIcons(true)
                    (activity.binding.itemFourView as CustomImageButton).setImageResource(R.drawable.ic_c_track_face_off)
                    ToastHelper.setText(R.string.人脸跟随模式)
                    ToastHelper.getInstance().show()
                    // Recording is stopped before the switch, and a high-frame-rate video setting
                    // is lowered through downgradeResolution.
                    activity.stopVideoRecording()
                    if (activity.isHighFrameRateVideo()) {
                        activity.downgradeResolution()
                    }
                    // A new runnable with action 26 enables the gimbal 200 ms later; it keeps a
                    // reference to the activity until it runs.
                    activity.mainHandler.postDelayed(
                        CameraActionRunnable(activity, ACTION_GIMBAL_ENSURE_ON_1),
                        DELAY_FACE_ENABLE_GIMBAL.toLong()
                    )
                    // Set last, so the next run of this action takes the else-if branch and turns
                    // tracking off.
                    activity.trackingActive = true
                } else if (activity.trackingActive) {
                    activity.trackingActive = false
                    if (activity.trackMode == TrackMode.OBJECT && activity.cameraFragment.trackingState == 0) {
                        activity.cameraFragment.stopObjectTracking()
                    }
                    activity.dismissPopup()
                    activity.trackMode = TrackMode.NONE
                    activity.cameraFragment.objectTrackingEnabled = false
                    activity.faceTrackerHandle?.updateTrackIcons(false)
                    (activity.binding.itemFourView as CustomImageButton).setImageResource(R.drawable.ic_c_track_none_white)
                    activity.cameraFragment.setGimbalEnabled(false)
                }
            }
            ACTION_CLICK_RECORD_BTN -> {
                // The record button is clicked only when it is visible, enabled and no video is
                // recording, so this starts a recording and never stops one.
                if (activity.binding.itemThreeView.visibility == View.VISIBLE &&
                    activity.binding.itemThreeView.isEnabled &&
                    !activity.recordingVideo
                ) {
                    activity.binding.itemThreeView.callOnClick()
                }
            }
            ACTION_STOP_TRACKING -> activity.stopTracking()
            ACTION_GIMBAL_ENABLE -> {
                activity.cameraFragment.setGimbalEnabled(false)
                activity.cameraFragment.setObjectTrackingEnabled(false)
                activity.cameraFragment.setFaceTrackingEnabled(false)
                (activity.binding.itemFourView as CustomImageButton).setImageResource(R.drawable.ic_c_track_none_white)
            }
            ACTION_TB_LAPSE_IMAGE_PREVIEW -> {
                val fragment = activity.currentFragment
                // Only time-lapse and Hitchcock fragments have their views hidden and their
                // recording stopped, with the result going to the activity's video callback.
                if (fragment is TimeLapseFragment || fragment is HitchcockFragment) {
                    fragment?.updateVisibility(false)
                    activity.cameraFragment.stopRecording(false, activity.onTakeVideoCallback)
                }
            }
            ACTION_CLICK_CAPTURE_BTN -> activity.binding.itemThreeView.callOnClick()
            ACTION_SWITCH_TO_VIDEO_MODE -> (activity.binding.extraViewFive as CustomTabView).setSelectedMode(ShootingMode.VIDEO)
            ACTION_CLICK_RECOVER -> activity.binding.itemThreeView.callOnClick()
            ACTION_TOGGLE_ZOOM_MODE -> {
                // While zoom is locked, the whole toggle is skipped and no toast appears.
                if (!activity.cameraFragment.getCameraViewModel().zoomLocked) {
                    activity.cameraFragment.setFineZoomMode(activity.fineZoomMode)
                    if (activity.fineZoomMode) {
                        val camera = activity.cameraFragment
                        // The offset is the current zoom ratio plus 1; for example, a ratio of 2.0
                        // gives 3.0.
                        camera.zoomOffset = camera.getCameraViewModel().zoomRatio + 1.0f
                        // Queued messages with these two codes are dropped from the fragment's
                        // handler so they do not run after the wheel changes role.
                        camera.mainHandler.removeMessages(1007)
                        camera.mainHandler.removeMessages(1008)
                        // Focus is locked only when the focus mode reads 8; the other branch
                        // unlocks it only when the mode reads 0.
                        if (activity.cameraFragment.getFocusMode() == 8) {
                            activity.cameraFragment.setFocusLocked(true)
                        }
                        activity.binding.itemTenView.visibility = View.GONE
                        activity.binding.itemNineView.visibility = View.VISIBLE
                        ToastHelper.setText(R.string.拨轮已切换到变焦模式)
                        ToastHelper.getInstance().show()
                    } else {
                        activity.cameraFragment.restoreFocus()
                        if (activity.cameraFragment.getFocusMode() == 0) {
                            activity.cameraFragment.setFocusLocked(false)
                        }
                        activity.binding.itemTenView.visibility = View.VISIBLE
                        activity.binding.itemNineView.visibility = View.INVISIBLE
                        ToastHelper.setText(R.string.拨轮已切换到手动对焦模式)
                        ToastHelper.getInstance().show()
                    }
                }
            }
            // Clears the knob latch so the next knob turn is handled again.
            ACTION_RESET_WHEEL_DEBOUNCE -> activity.knobTurnLatched = false
            // Re-enables capture, then chooses the mode. A template fragment goes to VIDEO unless
            // recording, and ManyMe goes to VIDEO unless a reset is pending. Any other fragment
            // toggles the mode, but only while the tab view is enabled.
            ACTION_MODE_SWITCH_RESTORE -> {
                if (!activity.binding.itemThreeView.isEnabled) {
                    activity.binding.itemThreeView.isEnabled = true
                }
                val fragment = activity.currentFragment
                if (fragment is CameraTemplateFragment) {
                    if (!activity.recordingVideo) {
                        (activity.binding.extraViewFive as CustomTabView).setSelectedMode(ShootingMode.VIDEO)
                    }
                } else if (fragment is ManyMeFragment) {
                    if (!fragment.pendingReset) {
                        (activity.binding.extraViewFive as CustomTabView).setSelectedMode(ShootingMode.VIDEO)
                    }
                } else if ((activity.binding.extraViewFive as CustomTabView).isEnabled) {
                    // VIDEO becomes PHOTO, and every other mode becomes VIDEO. For example,
                    // TIME_LAPSE_PHOTOGRAPHY switches to VIDEO.
                    val newMode = if (activity.shootingMode == ShootingMode.VIDEO) {
                        ShootingMode.PHOTO
                    } else {
                        ShootingMode.VIDEO
                    }
                    (activity.binding.extraViewFive as CustomTabView).setSelectedMode(newMode)
                }
            }
            ACTION_STOP_KNOB_TRACKING -> activity.stopTracking()
            ACTION_GIMBAL_ENSURE_ON -> activity.cameraFragment.setGimbalEnabled(true)
            ACTION_HIDE_TAB_DIALOG -> activity.binding.badgeView.setVisibility(View.GONE)
            ACTION_UPDATE_ZOOM_UI -> {
                // Refreshes the zoom bar from the fragment: whether a wide-angle camera exists,
                // the back camera's maximum zoom ratio, and whether wide-angle is active.
                val zoomSeekBar = (activity.binding.extraViewFour as CustomTextSeekBar)
                zoomSeekBar.setHasWideAngleCamera(activity.cameraFragment.hasWideAngleCamera())
                zoomSeekBar.setBackCameraMaxZoomValue(activity.cameraFragment.getCameraViewModel().maxZoomRatio)
                zoomSeekBar.setWideAngleCameraMode(activity.cameraFragment.wideAngleActive)
            }
            ACTION_RESTORE_STOP_BUTTON -> activity.binding.itemThreeView.isEnabled = true
            ACTION_RESTORE_CUSTOM_BUTTON -> activity.binding.itemThreeView.isEnabled = true
            ACTION_RESTORE_HYPERLAPSE_BUTTON -> activity.binding.itemThreeView.isEnabled = true
            ACTION_GIMBAL_ENSURE_ON_1 -> activity.cameraFragment.setGimbalEnabled(true)
            ACTION_CANCEL_STOP_TRACKING_1 -> activity.mainHandler.removeCallbacks(activity.stopRunnable)
            ACTION_RESTORE_SPECIAL_CAPTURE_BTN -> {
                val btn = activity.binding.itemThreeView
                val fragment = activity.currentFragment
                // In a ManyMe video shot, the capture button stays disabled while captureState is
                // 1 or 3. Every other fragment or shooting type re-enables it.
                val canEnable = if (fragment is ManyMeFragment) {
                    if (fragment.shootingType == ShootingType._Video) {
                        val state = activity.captureState
                        state != 1 && state != 3
                    } else {
                        true
                    }
                } else {
                    true
                }
                btn.isEnabled = canEnable
            }
            else -> (activity.binding.extraViewFive as CustomTabView).isEnabled = true
        }
    }

    companion object {
        private const val ACTION_ENSURE_GIMBAL_ON = 0
        private const val ACTION_LONG_CLICK_CAPTURE = 1
        private const val ACTION_PHOTO_LONG_PRESS = 2
        private const val ACTION_RESET_CAPTURE_BTN = 3
        private const val ACTION_RESET_TRACKING_MODE = 4
        private const val ACTION_PERIODIC_PHOTO_COUNTDOWN = 5
        private const val ACTION_ENSURE_GIMBAL_OFF = 6
        private const val ACTION_CANCEL_STOP_TRACKING = 7
        private const val ACTION_ENSURE_TRACK_ACTIVATED = 8
        private const val ACTION_CLICK_RECORD_BTN = 9
        private const val ACTION_STOP_TRACKING = 10
        private const val ACTION_GIMBAL_ENABLE = 11
        private const val ACTION_TB_LAPSE_IMAGE_PREVIEW = 12
        private const val ACTION_CLICK_CAPTURE_BTN = 13
        private const val ACTION_SWITCH_TO_VIDEO_MODE = 14
        private const val ACTION_CLICK_RECOVER = 15
        private const val ACTION_TOGGLE_ZOOM_MODE = 16
        private const val ACTION_RESET_WHEEL_DEBOUNCE = 17
        private const val ACTION_MODE_SWITCH_RESTORE = 18
        private const val ACTION_STOP_KNOB_TRACKING = 19
        private const val ACTION_GIMBAL_ENSURE_ON = 20
        private const val ACTION_HIDE_TAB_DIALOG = 21
        private const val ACTION_UPDATE_ZOOM_UI = 22
        private const val ACTION_RESTORE_STOP_BUTTON = 23
        private const val ACTION_RESTORE_CUSTOM_BUTTON = 24
        private const val ACTION_RESTORE_HYPERLAPSE_BUTTON = 25
        private const val ACTION_GIMBAL_ENSURE_ON_1 = 26
        private const val ACTION_CANCEL_STOP_TRACKING_1 = 27
        private const val ACTION_RESTORE_SPECIAL_CAPTURE_BTN = 28

        /**
         * Delay in milliseconds before action 26 re-enables the gimbal after face tracking starts.
         */
        private const val DELAY_FACE_ENABLE_GIMBAL = 200
    }
}
