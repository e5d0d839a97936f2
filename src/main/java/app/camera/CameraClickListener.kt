/*
 * Routes taps on the camera screen's controls to one of several actions, picked by an integer
 * fixed when the listener is built, so each button gets its own instance. Each branch reads and
 * changes state held on CameraActivity, such as its dialogs, the setupBean resolutions,
 * shootingMode, trackMode, recording flags and view binding, and calls into cameraFragment and its
 * CameraController. Dialogs get CameraUiListener callbacks and CameraDismissListener instances
 * tagged with small integer codes. Delayed work goes to the activity's mainHandler as
 * CameraDelayedTask or CameraActionRunnable, also keyed by integers, so those classes must agree
 * with the codes used here. Several branches disable buttons and depend on those posted runnables
 * to enable them again.
 */
package app.camera

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.hardware.camera2.CaptureRequest
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.album.AlbumCache
import app.binding.ConfirmDeleteBinding
import app.dialog.CountdownTime
import app.dialog.GestureTipDialog
import app.dialog.ModeSelectDialog
import app.dialog.PhotoSettingPopup
import app.dialog.ResolutionDialog
import app.dialog.ShootModeDialog
import toast.ToastHelper
import com.google.android.gms.internal.cast.x_2
import com.norrotro.honji.MyApplication
import com.norrotro.honji.activity.BlackAlbumActivity
import com.norrotro.honji.activity.camera.CameraActivity
import app.camera2.ManyMeFragment
import app.camera2.PanoramicFragment
import com.norrotro.honji.gimbal.R
import com.norrotro.honji.model.BeautyValueEntity
import com.norrotro.honji.model.FilterType
import com.norrotro.honji.model.PanoramicType
import com.norrotro.honji.model.ShootingMode
import com.norrotro.honji.model.VideoResolution
import com.norrotro.honji.model.ZoomValueType
import com.norrotro.honji.utils.CameraController
import com.norrotro.honji.view.CustomImageButton
import com.norrotro.honji.view.CustomTabView
import com.norrotro.honji.view.CustomTextSeekBar

/**
 * Holds the activity whose state every branch reads and writes, and the action code that picks the
 * branch. Any code not matching a constant in the companion falls to the else branch, which opens
 * the ShootModeDialog held in flashbulbPanel.
 */
class CameraClickListener(
    val activity: CameraActivity,
    val action: Int
) : View.OnClickListener {

    /**
     * v serves as the anchor for the dialogs shown by several branches; the other branches ignore
     * it.
     */
    override fun onClick(v: View) {
        when (action) {
            ACTION_CLOSE -> activity.finish()

            ACTION_RESOLUTION -> {
                // Any existing resolution dialog is dismissed and cleared before a new one is
                // built, so the activity holds at most one at a time.
                activity.actionDialog?.let { dialog ->
                    if (dialog.isShowing()) dialog.dismiss()
                    activity.actionDialog = null
                }
                // isFrontFacing is checked first, so when it is true the front list and front
                // setting are used even if isWideAngle is also set.
                activity.actionDialog = when {
                    activity.cameraFragment.getCameraController().isFrontFacing -> ResolutionDialog(
                        activity.baseContext,
                        activity.frontResolutions,
                        activity.setupBean.frontVideoResolution
                    )

                    // Reached only when the camera is not front-facing. It then lists
                    // wideAngleResolutions and edits the back wide-angle setting.
                    activity.cameraFragment.wideAngleActive -> ResolutionDialog(
                        activity.baseContext,
                        activity.wideAngleResolutions,
                        activity.setupBean.backWideAngleVideoResolution
                    )

                    else -> ResolutionDialog(
                        activity.baseContext,
                        activity.backResolutions,
                        activity.setupBean.backVideoResolution
                    )
                }
                // The FPS button is hidden for HITCHCOCK, TIME_LAPSE_PHOTOGRAPHY and
                // TEMPLATE_SHOOTING and shown for every other mode.
                val shootingMode =
                    activity.shootingMode
                if (shootingMode == ShootingMode.HITCHCOCK || shootingMode == ShootingMode.TIME_LAPSE_PHOTOGRAPHY || shootingMode == ShootingMode.TEMPLATE_SHOOTING) {
                    activity.actionDialog?.setFpsButtonVisible(false)
                } else {
                    activity.actionDialog?.setFpsButtonVisible(true)
                }
                // The `!!` holds because the when above always assigns a new dialog to
                // actionDialog.
                activity.actionDialog!!.resolutionListener =
                    CameraUiListener(activity)
                // This runs after the mode check, so any tracking mode other than NONE hides the
                // FPS button. For example, PHOTO with trackMode FACE first sets it visible, then
                // hidden here.
                if (activity.trackMode != TrackMode.NONE) {
                    activity.actionDialog?.setFpsButtonVisible(false)
                }
                // Dismiss code 4 lets CameraDismissListener tell the resolution dialog apart from
                // the other dialogs, which use codes 0 to 3.
                activity.actionDialog!!.setOnDismissListener(CameraDismissListener(activity, 4))
                activity.actionDialog?.showAt(v, activity.modeIndex)
            }

            ACTION_PANORAMIC_MODE -> {
                // Only PanoramicFragment and ManyMeFragment are handled; any other fragment, or
                // null, makes this tap do nothing.
                when (val fragment = activity.currentFragment) {
                    is PanoramicFragment -> {
                        // The panoramic picker starts from the fragment's current panoramicType,
                        // is stored in faceTracker and uses dismiss code 1.
                        activity.faceTracker =
                            ModeSelectDialog(activity, fragment.panoramicType)
                        activity.faceTracker!!.handler = CameraUiListener(activity)
                        activity.faceTracker!!.setOnDismissListener(
                            CameraDismissListener(activity, 1)
                        )
                        activity.faceTracker?.showAt(v, activity.modeIndex)
                    }

                    is ManyMeFragment -> {
                        // The many-me picker starts from the fragment's shootingType, is stored in
                        // objectTracker and uses dismiss code 2.
                        activity.objectTracker =
                            ModeSelectDialog(activity, fragment.shootingType)
                        activity.objectTracker!!.handler = CameraUiListener(activity)
                        activity.objectTracker!!.setOnDismissListener(
                            CameraDismissListener(activity, 2)
                        )
                        activity.objectTracker?.showAt(v, activity.modeIndex)
                    }
                }
            }

            ACTION_FILTER -> {
                // The setting checked follows the same rule as the resolution dialog: front when
                // isFrontFacing is true, back otherwise. The 4K check runs first, so its toast wins
                // when both limits apply.
                if ((activity.setupBean.backVideoResolution == VideoResolution._4K_30 && !activity.cameraFragment.getCameraController().isFrontFacing)
                    || (activity.setupBean.frontVideoResolution == VideoResolution._4K_30 && activity.cameraFragment.getCameraController().isFrontFacing)
                ) {
                    // At 4K, PHOTO and PANORAMIC still open the filter panel; every other mode
                    // shows the toast and stops here.
                    when (activity.shootingMode) {
                        ShootingMode.PHOTO, ShootingMode.PANORAMIC -> {}
                        else -> {
                            ToastHelper.make(R.string.录像4K不支持美颜或滤镜).show()
                            return
                        }
                    }
                }
                // `&&` binds tighter than `||`, so the camera-side test matches the 4K check, and
                // the mode exemption applies to either side. Example: back 1080_60 while
                // back-facing in a video mode shows the toast; the same setting in PHOTO passes
                // through.
                if ((activity.setupBean.backVideoResolution.fps == 60 && !activity.cameraFragment.getCameraController().isFrontFacing
                            || activity.setupBean.frontVideoResolution.fps == 60 && activity.cameraFragment.getCameraController().isFrontFacing)
                    && activity.shootingMode != ShootingMode.PHOTO && activity.shootingMode != ShootingMode.PANORAMIC
                ) {
                    ToastHelper.make(R.string.录像60帧不支持美颜或滤镜).show()
                    return
                }
                // Reached only when neither the 4K limit nor the 60 fps limit blocks the current
                // mode.
                activity.showFilterPanel(false)
            }

            // Runs the same two checks as the filter branch, with one difference: at 4K only PHOTO
            // is exempt here. PANORAMIC at 4K therefore gets the toast for beauty but not for
            // filter, while the 60 fps check below still exempts both modes.
            ACTION_BEAUTY -> {
                if ((activity.setupBean.backVideoResolution == VideoResolution._4K_30 && !activity.cameraFragment.getCameraController().isFrontFacing)
                    || (activity.setupBean.frontVideoResolution == VideoResolution._4K_30 && activity.cameraFragment.getCameraController().isFrontFacing)
                ) {
                    when (activity.shootingMode) {
                        ShootingMode.PHOTO -> {}
                        else -> {
                            ToastHelper.make(R.string.录像4K不支持美颜或滤镜).show()
                            return
                        }
                    }
                }
                if ((activity.setupBean.backVideoResolution.fps == 60 && !activity.cameraFragment.getCameraController().isFrontFacing
                            || activity.setupBean.frontVideoResolution.fps == 60 && activity.cameraFragment.getCameraController().isFrontFacing)
                    && activity.shootingMode != ShootingMode.PHOTO && activity.shootingMode != ShootingMode.PANORAMIC
                ) {
                    ToastHelper.make(R.string.录像60帧不支持美颜或滤镜).show()
                    return
                }
                activity.showBeautyPanel(false)
            }

            // Does nothing while video is recording.
            ACTION_ZOOM_RESET -> {
                if (!activity.recordingVideo) {
                    // When wide angle is active, a reset goes back to the main camera by clearing
                    // the wide-angle state instead of calling setZoom.
                    if (activity.cameraFragment.wideAngleActive) {
                        activity.cameraFragment.getCameraController().zoomValueType = ZoomValueType.MAIN_CAM
                        activity.cameraFragment.switchWideAngle(false)
                        activity.cameraFragment.wideAngleActive = false
                    } else {
                        activity.cameraFragment.setZoom(VALUE_ZOOM_RESET)
                    }
                    // Both paths then show the reset value, which formats as "1.0x", and move the
                    // zoom seek bar to that same position.
                    activity.binding.footerText.text =
                        String.format("%sx", VALUE_ZOOM_RESET)
                    (activity.binding.extraViewFour as CustomTextSeekBar).setProgressFromPosition(
                        VALUE_ZOOM_RESET,
                        false
                    )
                }
            }

            // Any open settings popup is dismissed and cleared first, so the activity holds at
            // most one.
            ACTION_SETTING -> {
                activity.popupHolder?.let {
                    if (it.isShowing()) it.dismiss()
                    activity.popupHolder = null
                }
                // The popup receives setupBean.clone() rather than the activity's own setupBean
                // instance.
                activity.popupHolder = PhotoSettingPopup(
                    activity.baseContext,
                    activity.setupBean.clone(),
                    activity.shootingMode
                )
                // Dismiss code 0 identifies the settings popup to CameraDismissListener.
                activity.popupHolder?.setOnDismissListener(
                    CameraDismissListener(activity, 0)
                )
                // The popup is anchored to itemSevenView, not to v, and that button's icon
                // switches to its "on" image once the popup is shown.
                activity.popupHolder?.showAt(
                    activity.binding.itemSevenView as ImageButton,
                    activity.modeIndex
                )
                (activity.binding.itemSevenView as ImageButton).setImageResource(R.mipmap.ic_c_setting_on)
            }

            // Three guards stop a camera switch: recording in progress, itemThreeView disabled, or
            // captureLocked set.
            ACTION_SWITCH_CAMERA -> {
                if (activity.recordingVideo) return
                if (!(activity.binding.itemThreeView as CustomImageButton).isEnabled) return
                if (activity.captureLocked) return
                (activity.binding.bottomLayout as CustomImageButton).isEnabled = false
                (activity.binding.itemThreeView as CustomImageButton).isEnabled = false
                // Both buttons are disabled above, and CameraDelayedTask 0 is posted after
                // ENABLE_BUTTON_DELAY (1000 ms) to follow up.
                activity.previewReady = true
                activity.mainHandler.postDelayed(CameraDelayedTask(activity, 0), ENABLE_BUTTON_DELAY)
                // When fineZoomMode is false, itemTenView is hidden, focus returns to auto with
                // focus distance 0, and LENS_FOCUS_DISTANCE 0 is written into the request builder.
                // The preview is then restarted so the builder change is applied,
                // postZoom(ZOOM_ONE_X) runs, and fineZoomMode is set so this block is skipped
                // while it stays true.
                if (!activity.fineZoomMode) {
                    if ((activity.binding.itemTenView as LinearLayout).visibility == View.VISIBLE) {
                        (activity.binding.itemTenView as LinearLayout).visibility = View.GONE
                    }
                    activity.cameraFragment.setAutoFocus(true)
                    activity.cameraFragment.focusDistance = 0f
                    val cameraController: CameraController = activity.cameraFragment.getCameraController()
                    cameraController.requestBuilder.set(
                        CaptureRequest.LENS_FOCUS_DISTANCE,
                        0f
                    )
                    cameraController.startPreview()
                    activity.postZoom(ZOOM_ONE_X)
                    activity.fineZoomMode = true
                }
                // Any tracking mode other than NONE switches trackingEnabled on if it was off.
                if (activity.trackMode != TrackMode.NONE && !activity.cameraFragment.trackingEnabled) {
                    activity.cameraFragment.trackingEnabled = true
                }
                // Before the switch, the tracker for the current mode is turned off. HUMANOID and
                // FACE both use face tracking, and HAND and OBJECT both use object tracking.
                when (activity.trackMode) {
                    TrackMode.HUMANOID ->
                        activity.cameraFragment.setFaceTrackingEnabled(false)

                    TrackMode.HAND, TrackMode.OBJECT ->
                        activity.cameraFragment.setObjectTrackingEnabled(false)

                    TrackMode.FACE ->
                        activity.cameraFragment.setFaceTrackingEnabled(false)

                    TrackMode.NONE -> {
                        // 不启用追踪模式
                    }
                }
                // CameraDelayedTask 1 follows after VALUE_STOP_ZOOM_DELAY (300 ms).
                activity.cameraFragment.switchCamera(true)
                activity.mainHandler.postDelayed(
                    CameraDelayedTask(activity, 1),
                    VALUE_STOP_ZOOM_DELAY
                )
                // This is read after switchCamera, so it uses whatever isFrontFacing reports at
                // this point.
                var resolution: VideoResolution?
                if (activity.cameraFragment.getCameraController().isFrontFacing) {
                    resolution = activity.setupBean.frontVideoResolution
                } else {
                    resolution = activity.setupBean.backVideoResolution
                }
                // A front-facing camera hides the zoom seek bar and headerView. A back-facing
                // camera shows headerView but leaves the seek bar's visibility as it is.
                if (activity.cameraFragment.getCameraController().isFrontFacing) {
                    (activity.binding.extraViewFour as CustomTextSeekBar).visibility = View.GONE
                }
                (activity.binding.headerView as LinearLayout).visibility =
                    if (activity.cameraFragment.getCameraController().isFrontFacing) View.GONE else View.VISIBLE
                // Updates the resolution icon to match the active camera's setting. 4K and both 60
                // fps settings also drop active filter or beauty in modes other than PHOTO,
                // PANORAMIC and TEMPLATE_SHOOTING. Any other value, including null, changes
                // nothing.
                when (resolution) {
                    VideoResolution._4K_30 -> {
                        // The condition is true when a filter other than NONE is selected or
                        // beauty isOpen, and the mode is not exempt. The code then resets the
                        // filter to NONE, drops both controllers, applies a default
                        // BeautyValueEntity, shows the beauty-off icon and shows the 4K toast.
                        if ((activity.filterController != null
                                    && ((activity.filterController!!.selected as FilterType)
                                    != FilterType.NONE) || (activity.beautyController != null
                                    && (activity.beautyController!!.selected as BeautyValueEntity).isOpen))
                            && activity.shootingMode != ShootingMode.PHOTO
                            && activity.shootingMode != ShootingMode.PANORAMIC
                            && activity.shootingMode != ShootingMode.TEMPLATE_SHOOTING
                        ) {
                            activity.cameraFragment.setFilterType(FilterType.NONE)
                            activity.filterController = null
                            activity.beautyController = null
                            activity.cameraFragment.setBeautyValue(BeautyValueEntity())
                            (activity.binding.itemFiveView as ImageButton).setImageResource(R.drawable.ic_c_beauty_off)
                            ToastHelper.make(R.string.录像4K不支持美颜或滤镜).show()
                        }
                        (activity.binding.itemTwoView as CustomImageButton).setImageResource(R.mipmap.ic_c_resolution_4k_30)
                    }

                    // The 30 fps 1080 and 720 settings only change the icon, because no filter or
                    // beauty limit applies to them.
                    VideoResolution._1080_30 -> (activity.binding.itemTwoView as CustomImageButton).setImageResource(
                        R.mipmap.ic_c_resolution_1080_30
                    )

                    VideoResolution._720_30 -> (activity.binding.itemTwoView as CustomImageButton).setImageResource(
                        R.mipmap.ic_c_resolution_720_30
                    )

                    // Same drop rule as the 4K case, but with the 60 fps toast.
                    VideoResolution._1080_60 -> {
                        if ((activity.filterController != null
                                    && ((activity.filterController!!.selected as FilterType)
                                    != FilterType.NONE) || (activity.beautyController != null
                                    && (activity.beautyController!!.selected as BeautyValueEntity).isOpen))
                            && activity.shootingMode != ShootingMode.PHOTO
                            && activity.shootingMode != ShootingMode.PANORAMIC
                            && activity.shootingMode != ShootingMode.TEMPLATE_SHOOTING
                        ) {
                            activity.cameraFragment.setFilterType(FilterType.NONE)
                            activity.filterController = null
                            activity.beautyController = null
                            activity.cameraFragment.setBeautyValue(BeautyValueEntity())
                            (activity.binding.itemFiveView as ImageButton).setImageResource(R.drawable.ic_c_beauty_off)
                            ToastHelper.make(R.string.录像60帧不支持美颜或滤镜).show()
                        }
                        (activity.binding.itemTwoView as CustomImageButton).setImageResource(R.mipmap.ic_c_resolution_1080_60)
                    }

                    // Same drop rule and toast as 1080_60.
                    VideoResolution._720_60 -> {
                        if ((activity.filterController != null
                                    && ((activity.filterController!!.selected as FilterType)
                                    != FilterType.NONE) || (activity.beautyController != null
                                    && (activity.beautyController!!.selected as BeautyValueEntity).isOpen))
                            && activity.shootingMode != ShootingMode.PHOTO
                            && activity.shootingMode != ShootingMode.PANORAMIC && activity.shootingMode != ShootingMode.TEMPLATE_SHOOTING
                        ) {
                            activity.cameraFragment.setFilterType(FilterType.NONE)
                            activity.filterController = null
                            activity.beautyController = null
                            activity.cameraFragment.setBeautyValue(BeautyValueEntity())
                            (activity.binding.itemFiveView as ImageButton).setImageResource(R.drawable.ic_c_beauty_off)
                            ToastHelper.make(R.string.录像60帧不支持美颜或滤镜).show()
                        }
                        (activity.binding.itemTwoView as CustomImageButton).setImageResource(R.mipmap.ic_c_resolution_720_60)
                    }

                    else -> {
                    }
                }
            }

            // Without a Bluetooth connection, TIME_LAPSE_PHOTOGRAPHY, PANORAMIC and MANY_ME refuse
            // to start and show a toast.
            ACTION_SHUTTER -> {
                if (((!MyApplication.bluetoothConnected)) && (activity.shootingMode == ShootingMode.TIME_LAPSE_PHOTOGRAPHY || activity.shootingMode == ShootingMode.PANORAMIC || activity.shootingMode == ShootingMode.MANY_ME)) {
                    ToastHelper.make(R.string.设备未连接).show()
                    return
                }
                // Ignored while the controller reports switchingCamera, before any button is
                // touched.
                if (activity.cameraFragment.getCameraController().switchingCamera) return
                (activity.binding.bottomLayout as CustomImageButton).isEnabled = false
                // Open filter and beauty panels are closed so they do not stay over the capture.
                if (activity.filterController != null && activity.filterController!!.isShowing()) activity.filterController!!
                    .dismiss()
                if (activity.beautyController != null && activity.beautyController!!.isShowing()) activity.beautyController!!
                    .dismiss()
                // The shutter is disabled here, and CameraActionRunnable 23 is posted after
                // SHUTTER_ENABLE_DELAY (500 ms) in every mode that passes the guards above.
                AlbumCache.ready = true
                (activity.binding.itemThreeView as CustomImageButton).isEnabled = false
                activity.mainHandler.postDelayed(CameraActionRunnable(activity, 23), SHUTTER_ENABLE_DELAY)
                // In PANORAMIC mode the shutter toggles on shotPending: false starts a sweep and
                // true cancels the one in progress.
                if (activity.shootingMode == ShootingMode.PANORAMIC) {
                    val panoramicFragment: PanoramicFragment =
                        activity.currentFragment as PanoramicFragment
                    if (!panoramicFragment.shotPending) {
                        (activity.binding.itemThreeView as CustomImageButton).setImageResource(R.drawable.ic_c_shooting_panoramic)
                        // The shutter icon spins from 360 to 0 degrees, one turn every 1500 ms,
                        // repeating until the cancel path stops it.
                        activity.blinkAnimator = ObjectAnimator.ofFloat(
                            (activity.binding.itemThreeView as CustomImageButton),
                            "rotation",
                            PANORAMIC_ROTATION_START,
                            PANORAMIC_ROTATION_END
                        )
                        if (activity.blinkAnimator != null) activity.blinkAnimator!!.setDuration(
                            PANORAMIC_ROTATION_DURATION
                        )
                        if (activity.blinkAnimator != null) activity.blinkAnimator!!
                            .setRepeatCount(ValueAnimator.INFINITE)
                        if (activity.blinkAnimator != null) activity.blinkAnimator!!.start()
                        activity.binding.captionText.visibility = View.VISIBLE
                        // Shows the first shot's progress, e.g. maxShots 9 gives "1/9".
                        activity.binding.captionText.text =
                            String.format("1/%d", panoramicFragment.maxShots)
                        x_2.W(
                            false,
                            activity.binding.bottomLayout as CustomImageButton
                        )
                        // Marks capture in progress, disables tabs, clears earlier shotAngles and
                        // records the activity's modeIndex as shootMode before setting shooting
                        // and shotPending.
                        activity.cameraFragment.setCapturing(true)
                        activity.setTabEnabled(false)
                        panoramicFragment.shotAngles.clear()
                        panoramicFragment.shootMode = panoramicFragment.getCameraActivity().modeIndex
                        panoramicFragment.shooting = true
                        panoramicFragment.shotPending = true
                        val panoramicType: PanoramicType = panoramicFragment.panoramicType
                        // The fragment's textView is shown only for the _180, _3x3, _240 and _120
                        // types.
                        if (panoramicType === PanoramicType._180 || panoramicType === PanoramicType._3x3 || panoramicType === PanoramicType._240 || panoramicType === PanoramicType._120) {
                            (panoramicFragment.binding.textView as TextView).visibility = View.VISIBLE
                        }
                        // isOnePTZ devices start from sendInitialAngle, and others from
                        // sendPanoramicAngle.
                        if (MyApplication.deviceType.isOnePTZ) {
                            panoramicFragment.sendInitialAngle()
                        } else {
                            panoramicFragment.sendPanoramicAngle()
                        }
                    } else {
                        // Undoes the start path step by step: it resets the fragment, cancels
                        // capture, stops and drops the animator, and restores the photo icon and 0
                        // rotation. It also hides the caption, shows a toast, clears capturing and
                        // enables tabs again.
                        val panoramicFragment: PanoramicFragment =
                            activity.currentFragment as PanoramicFragment
                        panoramicFragment.resetState()
                        activity.cameraFragment.cancelCapture()
                        if (activity.blinkAnimator != null) activity.blinkAnimator!!.cancel()
                        activity.blinkAnimator = null
                        (activity.binding.itemThreeView as CustomImageButton).setImageResource(R.mipmap.ic_c_photo)
                        (activity.binding.itemThreeView as CustomImageButton).rotation =
                            PANORAMIC_ROTATION_RESET
                        x_2.W(
                            true,
                            activity.binding.bottomLayout as CustomImageButton
                        )
                        activity.binding.captionText.visibility = View.GONE
                        ToastHelper.make(R.string.取消拍摄).show()
                        activity.cameraFragment.setCapturing(false)
                        activity.setTabEnabled(true)
                    }
                } else if (activity.shootingMode == ShootingMode.TIME_LAPSE_PHOTOGRAPHY && (activity.currentFragment != null && activity.currentFragment!!.isShooting())) {
                    (activity.binding.itemThreeView as CustomImageButton).isEnabled = false
                    // While time-lapse is shooting, a press disables the shutter, posts the stop
                    // (ActionRunnable 12) and ActionRunnable 24, which enables it again.
                    activity.mainHandler.postDelayed(
                        CameraActionRunnable(
                            activity,
                            24
                        ), SHUTTER_ENABLE_DELAY
                    )
                    // The stop, ActionRunnable 12, is posted without delay, so it runs before
                    // ActionRunnable 24.
                    activity.mainHandler.post(CameraActionRunnable(activity, 12))
                } else if (activity.shootingMode == ShootingMode.MANY_ME && !(activity.currentFragment as ManyMeFragment?)!!.isRecording) {
                    // isRecording marks a many-me run in progress: false starts a run here, and
                    // true takes the stopShooting branch below.
                    val fragment: ManyMeFragment = activity.currentFragment as ManyMeFragment
                    // Starts a many-me run: clears earlier captures, takes modeIndex as
                    // orientation, sets isRecording, marks capturing, disables controls and hides
                    // labels. The `!!` casts above require currentFragment to be a non-null
                    // ManyMeFragment whenever the mode is MANY_ME.
                    fragment.capturedList.clear()
                    fragment.orientation = fragment.getCameraActivity().modeIndex
                    fragment.isRecording = true
                    fragment.getCameraActivity().cameraFragment.setCapturing(true)
                    fragment.getCameraActivity().setControlsEnabled(false)
                    fragment.setLabelsVisible(false)
                    // isOnePTZ devices begin with applyPitchOffset, and others with applyShotYaw.
                    if (MyApplication.deviceType.isOnePTZ) {
                        fragment.applyPitchOffset()
                    } else {
                        fragment.applyShotYaw()
                    }
                } else if (activity.shootingMode == ShootingMode.MANY_ME && (activity.currentFragment as ManyMeFragment?)!!.isRecording) {
                    (activity.currentFragment as ManyMeFragment?)!!.stopShooting()
                } else {
                    // The general path for photo and video; a tap is ignored while cameraFragment
                    // is already capturing.
                    if (activity.cameraFragment.isCapturing) return
                    // With a countdown selected, itemThreeView's tag marks the two stages. The
                    // first press stores the mode in the tag, starts a countdown and returns. A
                    // later press finds the tag set, skips this block, clears the tag and shoots.
                    // Example: _6S calls startCountdown(6).
                    if ((activity.countdownController != null && ((activity.countdownController!!.selectedMode as CountdownTime?)
                                    != CountdownTime.NO))
                    ) {
                        if ((activity.binding.itemThreeView as CustomImageButton).getTag() == null) {
                            (activity.binding.itemThreeView as CustomImageButton).setTag(
                                activity.countdownController!!.selectedMode as CountdownTime?
                            )
                            // A selected mode other than _3S, _6S or _10S still sets the tag and
                            // returns, but starts no countdown.
                            when (activity.countdownController!!.selectedMode as CountdownTime?) {
                                CountdownTime._3S -> activity.cameraFragment.startCountdown(3)
                                CountdownTime._6S -> activity.cameraFragment.startCountdown(6)
                                CountdownTime._10S -> activity.cameraFragment.startCountdown(10)
                                else -> {
                                }
                            }
                            return
                        }
                    }
                    (activity.binding.itemThreeView as CustomImageButton).setTag(null)
                    // PHOTO takes one picture with a CameraUiListener callback. Every other mode
                    // toggles recording: !recordingVideo makes the same tap start or stop it,
                    // extraViewFive is disabled, and ActionRunnable 25 follows after 1000 ms.
                    if (activity.shootingMode == ShootingMode.PHOTO) {
                        (activity.binding.itemThreeView as CustomImageButton).isEnabled = false
                        activity.cameraFragment.takePhoto(CameraUiListener(activity))
                    } else {
                        (activity.binding.itemThreeView as CustomImageButton).isEnabled = false
                        activity.mainHandler.postDelayed(
                            CameraActionRunnable(
                                activity,
                                25
                            ), VALUE_ENABLE_BUTTON_DELAY_1000
                        )
                        (activity.binding.extraViewFive as CustomTabView).isEnabled = false
                        activity.cameraFragment.toggleRecording(
                            !activity.recordingVideo,
                            activity.onTakeVideoCallback
                        )
                    }
                }
            }

            // Any selected countdown is reset and its icon set to off first, so countdown and
            // gesture control are not active together.
            ACTION_GESTURE -> {
                if (activity.countdownController != null && (activity.countdownController!!.selectedMode as CountdownTime?)
                    != CountdownTime.NO
                ) {
                    (activity.binding.overlayFrame as CustomImageButton).setImageResource(R.mipmap.ic_c_countdown_off)
                    activity.countdownController!!.resetSelection()
                }
                // While gesture control is off, the tap only shows the GestureTipDialog, stored in
                // shotState with dismiss code 3. While it is on, the tap turns it off, sets the
                // off icon and clears any pending isGestureTriggered.
                if (!activity.gestureEnabled) {
                    activity.shotState = GestureTipDialog(activity.binding.rootLayout.context)
                    activity.shotState!!.setOnDismissListener(CameraDismissListener(activity, 3))
                    activity.shotState!!.showAt(activity.binding.rootLayout, activity.modeIndex)
                } else {
                    activity.gestureEnabled = false
                    activity.cameraFragment.setGestureControl(false)
                    (activity.binding.secondarySwitch as CustomImageButton).setImageResource(R.mipmap.ic_c_gesture_off)
                    x_2.W(
                        true,
                        activity.binding.overlayFrame as CustomImageButton
                    )
                    if (activity.cameraFragment.isGestureTriggered) activity.cameraFragment.isGestureTriggered = false
                }
            }

            ACTION_TRACKING -> {
                // The tracking picker is created once and reused. It is shown with Gravity.START
                // at the left edge of frameContainer, at y 0.
                val dialogX: Int = activity.binding.frameContainer.left
                if (activity.faceTrackerHandle == null) activity.faceTrackerHandle =
                    ModeSelectDialog(activity, 3)
                val dialog = activity.faceTrackerHandle!!
                val modeIndex = activity.modeIndex
                (dialog.popupWindow as PopupWindow).showAtLocation(
                    activity.binding.frameContainer,
                    Gravity.START,
                    dialogX,
                    0
                )
                x_2.X(90, (dialog.popupWindow as PopupWindow).contentView)
                val dialogBinding = dialog.binding as ConfirmDeleteBinding
                x_2.X(
                    modeIndex,
                    dialogBinding.second as ImageButton,
                    dialogBinding.third as ImageButton,
                    dialogBinding.fourth as ImageButton,
                    dialogBinding.fifth as ImageButton
                )
                // The CameraHolder handler is attached again after showing, on every tap.
                activity.faceTrackerHandle!!.handler = CameraHolder(activity)
            }

            // Opening the album always launches BlackAlbumActivity. If tracking is active, it is
            // first fully shut down: the mode's tracker is disabled, trackMode becomes NONE,
            // trackingEnabled is cleared, the picker is dismissed and dropped, and the icon is
            // reset.
            ACTION_ALBUM -> {
                if (activity.trackingActive) {
                    activity.trackingActive = false
                    when (activity.trackMode) {
                        TrackMode.HUMANOID ->
                            activity.cameraFragment.setFaceTrackingEnabled(false)

                        TrackMode.HAND, TrackMode.OBJECT ->
                            activity.cameraFragment.setObjectTrackingEnabled(false)

                        TrackMode.FACE ->
                            activity.cameraFragment.setFaceTrackingEnabled(false)

                        TrackMode.NONE -> {
                            // 不启用追踪模式
                        }
                    }
                    activity.trackMode = TrackMode.NONE
                    activity.cameraFragment.trackingEnabled = false
                    if (activity.faceTrackerHandle != null) {
                        activity.faceTrackerHandle!!.dismiss()
                        activity.faceTrackerHandle = null
                    }
                    (activity.binding.itemFourView as CustomImageButton).setImageResource(R.drawable.ic_c_track_none_white)
                }
                activity.startActivity(
                    Intent(
                        activity.baseContext,
                        BlackAlbumActivity::class.java
                    )
                )
            }

            // The countdown dialog is built once and reused, so its selectedMode persists between
            // openings.
            ACTION_COUNTDOWN -> {
                if (activity.countdownController == null) {
                    activity.countdownController =
                        ShootModeDialog(activity, CameraUiListener(activity))
                }
                activity.countdownController?.showAt(v, activity.modeIndex)
            }

            else -> {
                // unusedFlagM records whether beauty or any filter is active. When it is, the
                // panel's hint is hidden; otherwise the hint shows only in PHOTO mode.
                activity.unusedFlagM = (activity.isBeautyOpen
                        || activity.cameraFragment.currentFilter != FilterType.NONE)
                // The panel is built once and reused; its hint visibility is recomputed on every
                // tap.
                if (activity.flashbulbPanel == null) {
                    activity.flashbulbPanel =
                        ShootModeDialog(activity, CameraUiListener(activity), 0)
                }
                if (activity.unusedFlagM) {
                    ((activity.flashbulbPanel!!.binding as ConfirmDeleteBinding).hintView as TextView).visibility = View.GONE
                } else {
                    ((activity.flashbulbPanel!!.binding as ConfirmDeleteBinding).hintView as TextView).visibility =
                        if (activity.shootingMode == ShootingMode.PHOTO) View.VISIBLE else View.GONE
                }
                activity.flashbulbPanel?.showAt(v, activity.modeIndex)
            }
        }
    }

    /**
     * Action codes 0 to 12 match the branches of onClick. Delays are in milliseconds, for
     * mainHandler.postDelayed.
     */
    private companion object {
        const val ACTION_CLOSE = 0
        const val ACTION_RESOLUTION = 1
        const val ACTION_PANORAMIC_MODE = 2
        const val ACTION_FILTER = 3
        const val ACTION_BEAUTY = 4
        const val ACTION_ZOOM_RESET = 5
        const val ACTION_SETTING = 6
        const val ACTION_SWITCH_CAMERA = 7
        const val ACTION_SHUTTER = 8
        const val ACTION_GESTURE = 9
        const val ACTION_TRACKING = 10
        const val ACTION_ALBUM = 11
        const val ACTION_COUNTDOWN = 12

        /**
         * Delay before CameraDelayedTask 0 after a camera switch.
         */
        const val ENABLE_BUTTON_DELAY = 1000L
        /**
         * Delay before ActionRunnable 23 on each shutter press, and before ActionRunnable 24 when
         * time-lapse stops.
         */
        const val SHUTTER_ENABLE_DELAY = 500L
        /**
         * Delay before ActionRunnable 25 after recording is toggled.
         */
        const val VALUE_ENABLE_BUTTON_DELAY_1000 = 1000L
        /**
         * Delay before CameraDelayedTask 1 after switchCamera.
         */
        const val VALUE_STOP_ZOOM_DELAY = 300L
        /**
         * Zoom reset value; it formats as "1.0x" in the footer and also sets the seek bar
         * position.
         */
        const val VALUE_ZOOM_RESET = 1.0f
        /**
         * Value passed to postZoom when a camera switch leaves fine zoom mode.
         */
        const val ZOOM_ONE_X = 50f
        /**
         * The panoramic shutter spin runs from this angle down to PANORAMIC_ROTATION_END.
         */
        const val PANORAMIC_ROTATION_START = 360f
        const val PANORAMIC_ROTATION_END = 0f
        /**
         * Length of one spin in ms; the animation repeats without end.
         */
        const val PANORAMIC_ROTATION_DURATION = 1500L
        /**
         * Rotation the shutter icon returns to when a panoramic sweep is cancelled.
         */
        const val PANORAMIC_ROTATION_RESET = 0f
    }
}
