/*
 * Relays choices made in the camera's popups and widgets to CameraActivity and its fragments. Each
 * handler runs inside the activity's scope: it swaps toolbar icons on the activity binding, pushes
 * the choice into the current camera fragment, and usually ends with refreshPreview(false). The
 * panorama and shooting-type handlers cast currentFragment to a specific fragment class, so they
 * must only be called while that fragment is showing. The video-resolution handler is the only one
 * that saves the setup bean through PreferenceStore. The file-saved callback turns the capture
 * controls back on once a photo has been written.
 */
package app.camera

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.cast.parcel.Asserts
import app.camera2.DismissListener
import app.camera2.ManyMeFragment
import app.camera2.PanoramicFragment
import app.camera2.PopupDismissListener
import app.dialog.CountdownTime
import app.dialog.FlashMode
import app.dialog.ShootModeDialog
import app.ui.widget.CameraWidgetListener
import appcompat.PreferenceStore
import toast.ToastHelper
import com.google.android.gms.internal.cast.x_2
import com.norrotro.honji.activity.camera.CameraActivity
import com.norrotro.honji.gimbal.R
import com.norrotro.honji.model.BeautyValueEntity
import com.norrotro.honji.model.FilterType
import com.norrotro.honji.model.PanoramicType
import com.norrotro.honji.model.ShootingMode
import com.norrotro.honji.model.ShootingType
import com.norrotro.honji.model.VideoResolution
import com.norrotro.honji.utils.FileSavedListener
import java.io.File

/**
 * Camera UI event listener for CameraActivity.
 * Also receives the file save callback after a photo has been taken.
 */
class CameraUiListener(@JvmField val activity: CameraActivity) : CameraWidgetListener, FileSavedListener {

    /**
     * Runs after a capture has been written to disk. It passes the path to scanMedia, re-enables
     * the capture item and the bottom layout, posts CameraDelayedTask to run 200 ms later, and
     * shows the new file as the album thumbnail.
     */
    override fun onFileSaved(file: File) {
        com.bumptech.glide.c_2.z("拍照成功", file)
        Asserts.scanMedia(file.absolutePath)
        activity.binding.itemThreeView.isEnabled = true
        activity.mainHandler.postDelayed(CameraDelayedTask(activity, 2), 200L)
        activity.binding.bottomLayout.isEnabled = true
        activity.loadAlbumThumbnail(file.absolutePath)
    }

    /**
     * Any PanoramicType not listed below keeps the first toolbar item's current icon. The rest of
     * the method still runs for it.
     */
    fun onPanoramicTypeChanged(type: PanoramicType) {
        with(activity) {
            when (type) {
                PanoramicType._3x3 -> (binding.itemOneView as ImageView).setImageResource(R.drawable.ic_c_panoramic_3_3_off)
                PanoramicType._180 -> (binding.itemOneView as ImageView).setImageResource(R.drawable.ic_c_panoramic_180_off)
                PanoramicType._120 -> (binding.itemOneView as ImageView).setImageResource(R.drawable.ic_c_panoramic_120_off)
                PanoramicType._240 -> (binding.itemOneView as ImageView).setImageResource(R.drawable.ic_c_panoramic_240_off)
                else -> {}
            }
            // This is a non-null cast. If currentFragment is null or is any other fragment class,
            // the method throws at this point.
            val manager = (currentFragment as PanoramicFragment)
            manager.panoramicType = type
            // Each call builds a new ShootModeDialog and replaces the one held by the fragment.
            manager.panoramicController = ShootModeDialog(manager.requireContext()).apply {
                setOnDismissListener(PopupDismissListener(manager, 2))
            }
            // The chosen type is set on the popup before it is shown. The popup is anchored to the
            // fragment root and positioned with the activity's modeIndex.
            manager.panoramicController?.selectedMode = type
            manager.panoramicController?.showAt(manager.binding.getRoot(), manager.getCameraActivity().modeIndex)
            (manager.binding.textView as TextView).isVisible = false
            (manager.binding.textView as TextView).text = manager.getString(R.string.全景拍摄中_请保持云台静止)
            (manager.binding.leftView as View).isVisible = false
            (manager.binding.rightView as View).isVisible = false
            getCameraFragment().refreshPreview(false)
        }
    }

    /**
     * Sets the shooting type on the current fragment, updates the capture and first-item icons,
     * and then configures ManyMeFragment's popup, hint text and default shot count for that type.
     */
    fun onShootingTypeChanged(model: ShootingType) {
        with(activity) {
            // The safe call lets a null fragment through here, but the non-null cast further down
            // will still fail in that case.
            currentFragment?.currentShootingType = model
            when (model) {
                ShootingType._Photo -> {
                    (binding.itemThreeView as ImageView).setImageResource(R.mipmap.ic_c_photo)
                    (binding.itemOneView as ImageView).setImageResource(R.drawable.ic_c_many_me_photo_off)
                    // Photo mode always leaves the capture item enabled, which undoes the
                    // video-mode disabling below.
                    if (!binding.itemThreeView.isEnabled) {
                        binding.itemThreeView.isEnabled = true
                    }
                }

                ShootingType._Video -> {
                    (binding.itemThreeView as ImageView).setImageResource(R.mipmap.ic_c_video_off)
                    (binding.itemOneView as ImageView).setImageResource(R.drawable.ic_c_many_me_video_off)
                    // In video mode the capture button is disabled for modeIndex 1 and 3.
                    // Switching back to photo re-enables it.
                    if (modeIndex == 1
                        || modeIndex == 3
                    ) {
                        // The capture item is disabled only when modeIndex is 1 or 3. For example,
                        // video at modeIndex 2 keeps it enabled.
                        if (binding.itemThreeView.isEnabled) {
                            binding.itemThreeView.isEnabled = false
                        }
                    }
                }

                else -> {}
            }
            // Throws unless the current fragment is a ManyMeFragment.
            val manager = (currentFragment as ManyMeFragment)
            manager.shootingType = model
            // The hint is visible only for video in horizontal orientation. Photo mode always
            // hides it.
            if (model == ShootingType._Video) {
                if (manager.isHorizontal) {
                    manager.binding.panoramicHintText.isVisible = true
                } else {
                    manager.binding.panoramicHintText.isVisible = false
                }
            } else {
                manager.binding.panoramicHintText.isVisible = false
            }
            // A new popup replaces the previous one on every call, the same pattern the panorama
            // handler uses.
            manager.shootingPopup = ShootModeDialog(manager.requireContext()).apply {
                setOnDismissListener(DismissListener(manager, 3))
            }
            manager.shootingPopup?.selectedMode = model
            manager.shootingPopup?.showAt(manager.binding.getRoot(), manager.getCameraActivity().modeIndex)
            // The label text, option list and shotCount are set together so they agree. Video gets
            // "5 s" with the time options and a count of 5; photo gets "3" with the count options
            // and a count of 3. If alertDialog is null, its list is left unchanged.
            if (model == ShootingType._Video) {
                manager.labelText = x_2.D(R.string.设置时间)
                manager.binding.attentionText.text =
                    manager.labelText + " 5 s"
                manager.alertDialog?.populateItems(manager.timeOptions)
                manager.shotCount = 5
            } else {
                manager.labelText = x_2.D(R.string.分身数量)
                manager.binding.attentionText.text =
                    manager.labelText + "  3"
                manager.alertDialog?.populateItems(manager.countOptions)
                manager.shotCount = 3
            }
            manager.binding.attentionText.gravity = Gravity.CENTER
            getCameraFragment().refreshPreview(false)
        }
    }

    /**
     * Writes the resolution into the setup bean for the active camera, then reapplies the
     * dependent UI and stops recording and tracking. If the stored value already equals the model,
     * it returns early, skipping every later step, including the save.
     */
    fun onVideoResolutionChanged(model: VideoResolution) {
        with(activity) {
            if (getCameraFragment().getCameraViewModel().isFrontCamera) {
                if (getSetupBean().frontVideoResolution == model) {
                    return
                }
                getSetupBean().frontVideoResolution = model
            } else {
                // With wide angle active, the back resolution is always updated. The wide-angle
                // field changes only when the model is in wideAngleResolutions. For example, a
                // model missing from that list updates backVideoResolution and leaves
                // backWideAngleVideoResolution unchanged.
                if (getCameraFragment().wideAngleActive) {
                    if (getSetupBean().backWideAngleVideoResolution == model) {
                        return
                    }
                    if (wideAngleResolutions.isNotEmpty() && wideAngleResolutions.contains(model)) {
                        getSetupBean().backWideAngleVideoResolution = model
                    }
                    getSetupBean().backVideoResolution = model
                } else {
                    if (getSetupBean().backVideoResolution == model) {
                        return
                    }
                    // When wide angle is inactive, both fields are still kept in step if
                    // wideAngleResolutions contains the model.
                    getSetupBean().backVideoResolution = model
                    if (wideAngleResolutions.isNotEmpty() && wideAngleResolutions.contains(model)) {
                        getSetupBean().backWideAngleVideoResolution = model
                    }
                }
            }
            // The footer shows the zoom factor: with wide angle active it reads "0.6x", otherwise
            // "1.0x".
            val scale = if (getCameraFragment().wideAngleActive) 0.6f else 1.0f
            binding.footerText.text = String.format("%.1fx", scale)
            // Any recording in progress is stopped before the new resolution takes effect.
            if (recordingVideo) {
                getCameraFragment().stopRecording(false, onTakeVideoCallback)
            }
            // The FPS button is hidden for the HITCHCOCK, TIME_LAPSE_PHOTOGRAPHY and
            // TEMPLATE_SHOOTING modes and shown for every other mode.
            when (shootingMode) {
                ShootingMode.HITCHCOCK, ShootingMode.TIME_LAPSE_PHOTOGRAPHY, ShootingMode.TEMPLATE_SHOOTING -> {
                    actionDialog?.setFpsButtonVisible(false)
                }

                else -> {
                    actionDialog?.setFpsButtonVisible(true)
                }
            }

            // A resolution not matched here leaves the second item's icon as it was.
            when (model) {
                VideoResolution._720_30 -> {
                    (binding.itemTwoView as ImageView).setImageResource(R.mipmap.ic_c_resolution_720_30)
                }

                VideoResolution._720_60 -> {
                    // For 60 fps, an active effect means a filter other than NONE or a beauty
                    // value whose isOpen is true. If either is active, the filter is reset to
                    // NONE, both controllers are cleared, a default BeautyValueEntity is applied,
                    // the beauty icon is switched off and a toast is shown.
                    val hasBeautyEffect = (filterController?.let { it.selected != FilterType.NONE } == true) || ((beautyController?.selected as? BeautyValueEntity)?.isOpen == true)
                    if (hasBeautyEffect) {
                        getCameraFragment().setFilterType(FilterType.NONE)
                        filterController = null
                        beautyController = null
                        getCameraFragment().setBeautyValue(BeautyValueEntity())
                        (binding.itemFiveView as ImageView).setImageResource(R.drawable.ic_c_beauty_off)
                        ToastHelper.make(R.string.录像60帧不支持美颜或滤镜).show()
                    }
                    (binding.itemTwoView as ImageView).setImageResource(R.mipmap.ic_c_resolution_720_60)
                }

                VideoResolution._1080_30 -> {
                    (binding.itemTwoView as ImageView).setImageResource(R.mipmap.ic_c_resolution_1080_30)
                }

                VideoResolution._1080_60 -> {
                    // The same effect reset as for 720p60 applies here.
                    val hasBeautyEffect = (filterController?.let { it.selected != FilterType.NONE } == true) || ((beautyController?.selected as? BeautyValueEntity)?.isOpen == true)
                    if (hasBeautyEffect) {
                        getCameraFragment().setFilterType(FilterType.NONE)
                        filterController = null
                        beautyController = null
                        getCameraFragment().setBeautyValue(BeautyValueEntity())
                        (binding.itemFiveView as ImageView).setImageResource(R.drawable.ic_c_beauty_off)
                        ToastHelper.make(R.string.录像60帧不支持美颜或滤镜).show()
                    }
                    (binding.itemTwoView as ImageView).setImageResource(R.mipmap.ic_c_resolution_1080_60)
                }

                VideoResolution._4K_30 -> {
                    // 4K 30 fps repeats the effect reset, but shows its own toast text.
                    val hasBeautyEffect = (filterController?.let { it.selected != FilterType.NONE } == true) || ((beautyController?.selected as? BeautyValueEntity)?.isOpen == true)
                    if (hasBeautyEffect) {
                        getCameraFragment().setFilterType(FilterType.NONE)
                        filterController = null
                        beautyController = null
                        getCameraFragment().setBeautyValue(BeautyValueEntity())
                        (binding.itemFiveView as ImageView).setImageResource(R.drawable.ic_c_beauty_off)
                        ToastHelper.make(R.string.录像4K不支持美颜或滤镜).show()
                    }
                    (binding.itemTwoView as ImageView).setImageResource(R.mipmap.ic_c_resolution_4k_30)
                }

                else -> {}
            }

            // Every resolution change that gets this far turns tracking off completely. That
            // covers the mode, the fragment flag, the icons, face tracking, and the focus and
            // exposure locks.
            if (trackMode != TrackMode.NONE) {
                trackMode = TrackMode.NONE
                getCameraFragment().trackingEnabled = false
                faceTrackerHandle?.updateTrackIcons(false)
                (binding.itemFourView as ImageView).setImageResource(R.drawable.ic_c_track_none_white)
                getCameraFragment().setFaceTrackingEnabled(false)
                getCameraFragment().setFocusLocked(false)
                getCameraFragment().setExposureLocked(false)
            }
            getCameraFragment().refreshPreview(false)
            // The setup bean is saved only when a resolution actually changed, because the early
            // returns above skip this line.
            PreferenceStore.getInstance().save(getSetupBean())
        }
    }

    /**
     * Selects the countdown icon from the enum's ordinal, so reordering CountdownTime changes
     * which icon each value shows. Ordinals above 3 leave the icon unchanged.
     */
    fun onCountdownChanged(type: CountdownTime) {
        with(activity) {
            when (type.ordinal) {
                0 -> (binding.overlayFrame as ImageView).setImageResource(R.mipmap.ic_c_countdown_off)
                1 -> (binding.overlayFrame as ImageView).setImageResource(R.mipmap.ic_countdown_3s_on)
                2 -> (binding.overlayFrame as ImageView).setImageResource(R.mipmap.ic_countdown_6s_on)
                3 -> (binding.overlayFrame as ImageView).setImageResource(R.mipmap.ic_countdown_10s_on)
            }
        }
    }

    /**
     * Stores the chosen mode in popupState before updating the icon by ordinal 0 to 2. Any other
     * ordinal leaves the icon unchanged, but the preview is still refreshed.
     */
    fun onFlashModeChanged(type: FlashMode) {
        with(activity) {
            popupState = type
            when (type.ordinal) {
                0 -> (binding.primarySwitch as ImageView).setImageResource(R.mipmap.ic_c_flashbulb_off)
                1 -> (binding.primarySwitch as ImageView).setImageResource(R.mipmap.ic_c_flashbulb_on)
                2 -> (binding.primarySwitch as ImageView).setImageResource(R.mipmap.ic_c_flashbulb_aways)
            }
            getCameraFragment().refreshPreview(false)
        }
    }

    fun onBeautyChanged(model: BeautyValueEntity) {
        with(activity) {
            // Only an explicit false shows the off icon. Any other value of isOpen takes the "on"
            // branch.
            if (model.isOpen == false) {
                (binding.itemFiveView as ImageView).setImageResource(R.drawable.ic_c_beauty_off)
                currentFragment?.updateBeautyIcon(false)
            } else {
                (binding.itemFiveView as ImageView).setImageResource(R.drawable.ic_c_beauty_on)
                currentFragment?.updateBeautyIcon(true)
            }
            // The model is applied to the camera fragment in both branches, whatever its isOpen
            // value.
            getCameraFragment().setBeautyValue(model)
        }
    }
}
