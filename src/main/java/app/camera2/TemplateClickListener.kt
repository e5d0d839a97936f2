/*
 * Handles clicks on the template shooting screen of CameraTemplateFragment, picking a behaviour
 * from the action code fixed at construction, so one listener class serves several buttons. The
 * template's cut list is the shared state: each cut holds a recorded file, a duration and an
 * optional gimbal preset, and cutIndex points at the cut being shot. Recording and gimbal moves go
 * through the camera activity and the fragment's two handlers. Cuts are filled in order until none
 * is empty, then merged through a TranscodeSession, and pendingStop records that a merged file is
 * waiting to be saved or retaken.
 */
package app.camera2

import android.media.MediaMuxer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.cast.x_2
import com.norrotro.honji.MyApplication
import com.norrotro.honji.gimbal.R
import com.norrotro.honji.view.LoadingTextview
import app.album.AlbumCache
import app.cast.parcel.Asserts
import app.dialog.PopupAnimationListener
import app.events.ChoiceDialog
import app.export.ConfirmDeleteBinding
import app.media.TranscodeSession
import app.ui.PanoramaDialog
import app.ui.widget.CountdownView
import kotlin.jvm.internal.Ref
import toast.ToastHelper
import transition2.StringHolder
import transition2.TransitionConfig
import transition2.TransitionType
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Each instance keeps its host fragment and an action code: codes 0 to 7 each have their own
 * branch in onClick, and any other code opens the beauty panel.
 */
class TemplateClickListener(val host: CameraTemplateFragment, val action: Int) : View.OnClickListener {
    /**
     * Every branch reads and writes state on the host fragment, so a click's effect depends on
     * flags such as templatePlaying, pendingStop and cutIndex left by earlier clicks.
     */
    override fun onClick(view: View) {
        val fragment = host
        when (action) {
            0 -> {
                // Leaving the template: playback listeners are detached so the finished video view
                // no longer calls back into the fragment.
                fragment.templatePlaying = false
                fragment.binding.videoTemplate.stopPlayback()
                fragment.binding.videoTemplate.setOnPreparedListener(null)
                fragment.binding.videoTemplate.setOnCompletionListener(null)
                fragment.binding.templateVideoLayout.visibility = View.GONE
                if (!fragment.templatePopup.popup.isShowing) {
                    val popup = fragment.templatePopup
                    val root = fragment.binding.root
                    fragment.getCameraActivity()
                    popup.showPopup(root)
                }
                // Dropping every cut's file reference means the next template session starts with
                // all cuts empty, which the search for the first empty cut in action 5 relies on.
                for (i in 0 until fragment.template!!.cutList.size) {
                    fragment.template!!.cutList[i].file = null
                }
            }

            1 -> {
                fragment.getCameraActivity().binding.itemSevenView.callOnClick()
            }

            2 -> {
                // The switch button stays disabled until EnableViewRunnable with code 2 runs one
                // second later, so rapid repeated taps cannot fire the bottom layout click again
                // in that window.
                fragment.binding.btnCameraSwitch.isEnabled = false
                fragment.getCameraActivity().binding.bottomLayout.callOnClick()
                fragment.mainHandler.postDelayed(EnableViewRunnable(fragment, 2), 1000L)
            }

            3 -> {
                // Nothing happens while the camera view model reports busy.
                if (!fragment.getCameraActivity().cameraFragment.getCameraViewModel().busy) {
                    val recordingVideo = fragment.getCameraActivity().recordingVideo
                    val handler = fragment.mainHandler
                    val sHandler = fragment.secondaryHandler
                    val wrapRunnable = fragment.recordingCallback
                    if (recordingVideo) {
                        // Stopping a recording first clears the secondary handler, which cancels
                        // any gimbal move still queued by the start branch below.
                        sHandler.removeCallbacksAndMessages(null)
                        if (!fragment.templatePlaying) {
                            // pendingStart is only raised when the template video was not playing.
                            fragment.pendingStart = true
                        }
                        fragment.getCameraActivity().cameraFragment.updateRecordingState(false,wrapRunnable)
                        x_2.W(true, fragment.binding.btnCameraSwitch,fragment.binding.templateSettingBtn,fragment.binding.templateFilterBtn,
                            fragment.binding.btnShrink,fragment.binding.templateBackBtn)
                        // The shoot button is disabled here and EnableViewRunnable with code 0 is
                        // posted after 500 ms, so a stop cannot be followed at once by another
                        // start.
                        fragment.binding.btnShooting.isEnabled = false
                        handler.postDelayed(EnableViewRunnable(fragment, 0), 500L)
                    } else {
                        x_2.W(false, fragment.binding.btnShooting,
                            fragment.binding.btnCameraSwitch,fragment.binding.templateSettingBtn,fragment.binding.templateFilterBtn,
                            fragment.binding.btnShrink,fragment.binding.templateBackBtn)
                        // Open filter and beauty panels are dismissed before recording begins.
                        if (fragment.getCameraActivity().filterController?.isShowing == true) {
                            if (fragment.getCameraActivity().filterController?.isShowing == true) {
                                fragment.getCameraActivity().filterController!!.dismiss()
                            }
                        }
                        if (fragment.getCameraActivity().beautyController?.isShowing == true) {
                            if (fragment.getCameraActivity().beautyController?.isShowing == true) {
                                fragment.getCameraActivity().beautyController!!.dismiss()
                            }
                        }
                        // With the template video already playing, recording starts straight away;
                        // otherwise startCountDownAnimation(3) runs first.
                        if (fragment.templatePlaying) {
                            fragment.getCameraActivity().cameraFragment.updateRecordingState(!fragment.getCameraActivity().recordingVideo,wrapRunnable)
                            x_2.W(true, fragment.binding.btnShrink)
                            handler.postDelayed(EnableViewRunnable(fragment, 1),500L)
                        } else {
                            fragment.startCountDownAnimation(3)
                        }
                        // cutIndex must be a valid index into cutList here, otherwise the lookup
                        // throws.
                        val cut = fragment.template!!.cutList[fragment.cutIndex]
                        val intArray = cut.gimbalBeforeShootPos
                        // The preset is used only on three-axis devices and only when it has
                        // exactly six entries: delay, time, target yaw, pitch, target roll and a
                        // flag that allows roll correction.
                        if (MyApplication.deviceType.isThreePTZ) {
                            if (intArray != null && intArray.size == 6) {
                                val angle = fragment.getCameraActivity().gimbalAngle
                                val delay = intArray[0]
                                val time = intArray[1]
                                // Yaw and roll go into IntRefs because they are adjusted below and
                                // then handed to GimbalAngleRunnable.
                                val holder = Ref.IntRef()
                                holder.element = intArray[2]
                                val pitch = intArray[3]
                                val holder2 = Ref.IntRef()
                                holder2.element = intArray[4]
                                val holder3 = intArray[5]
                                val d = -4.0E-5
                                // Correct the target yaw (and roll, when enabled) by a polynomial of the pitch
                                if (pitch != 0) {
                                    val angleHolder = holder
                                    val p = pitch.toDouble()
                                    // Example: pitch 10 gives -0.04 - 0.15 - 2.743 - 0.5556 =
                                    // -3.4886, which toInt truncates to -3, so a yaw target of 30
                                    // becomes 27.
                                    angleHolder.element = angleHolder.element + (p * d * p * p - 0.0015 * p * p - p * 0.2743 - 0.5556).toInt()
                                }
                                if (pitch != 0) {
                                    // Roll gets its own polynomial of pitch, and only when the
                                    // sixth preset entry equals 1.
                                    if (holder3 == 1) {
                                        val angleHolder = holder2
                                        val p = pitch.toDouble()
                                        angleHolder.element = angleHolder.element + (-4.0E-5 * p * p * p - 0.0031 * p * p - p * 0.244 - 0.9561).toInt()
                                    }
                                }
                                // max is the largest absolute gap between target and current angle
                                // on any axis. Example: yaw 27 against 10, pitch 10 against 5 and
                                // roll 0 against 0 gives 17.
                                val max = Math.max(Math.abs(holder.element - angle.yaw), Math.max(Math.abs(pitch - angle.pitch), Math.abs(holder2.element - angle.roll)))
                                // The move runs on the secondary handler after the preset's delay,
                                // which is why stopping a recording can cancel it.
                                sHandler.postDelayed(GimbalAngleRunnable(max, time, holder, pitch, holder2, holder3),delay.toLong())
                            }
                        }
                    }
                }
            }

            4 -> {
                fragment.setPreviewVideo(false,null)
                // pendingStop set means all cuts were merged and the result is on screen, so
                // retaking discards the merged file and restarts the whole template from cut 0.
                if (fragment.pendingStop) {
                    fragment.pendingStop = false
                    fragment.binding.btnNext.setText(fragment.getString(R.string.拍下一段))
                    if (fragment.videoFile != null) fragment.videoFile!!.delete()
                    fragment.cutIndex = 0
                    fragment.binding.templateVideoLayout.visibility = View.VISIBLE
                    fragment.binding.layoutTemplateCut.visibility = View.VISIBLE
                    for (i in 0 until fragment.template!!.cutList.size) {
                        fragment.template!!.cutList[i].file = null
                        (fragment.binding.layoutTemplateCut.getChildAt(i) as CountdownView).setSelect(false)
                        with(fragment.binding.layoutTemplateCut.getChildAt(i) as CountdownView) {
                            progressPath.reset()
                            invalidate()
                        }
                    }
                    (fragment.binding.layoutTemplateCut.getChildAt(0) as CountdownView).setSelect(true)
                    // btnShrink.tag must already hold a Boolean or this cast throws; action 6 sets
                    // it, and true means the template video is hidden.
                    val show = fragment.binding.btnShrink.tag as Boolean
                    if (!show) {
                        fragment.binding.videoTemplate.pause()
                        val endDuration = fragment.template!!.cutList[0].duration
                        val videoView = fragment.binding.videoTemplate
                        // The template video is limited to the first cut's range, from 0 to that
                        // cut's duration.
                        videoView.rangeStart = 0
                        videoView.rangeEnd = endDuration
                        fragment.binding.videoTemplate.start()
                    }
                } else {
                    // Without pendingStop, only the current cut is retaken: its file is deleted
                    // and cleared, and its indicator progress is reset.
                    if (fragment.template?.cutList?.get(fragment.cutIndex)?.file != null) {
                        fragment.template?.cutList?.get(fragment.cutIndex)?.file?.delete()
                    }
                    if (fragment.template?.cutList?.get(fragment.cutIndex) != null) {
                        fragment.template?.cutList?.get(fragment.cutIndex)?.file = null
                    }
                    with(fragment.binding.layoutTemplateCut.getChildAt(fragment.cutIndex) as CountdownView) {
                        progressPath.reset()
                        invalidate()
                    }
                    val show = fragment.binding.btnShrink.tag as Boolean
                    if (!show) {
                        fragment.binding.videoTemplate.start()
                    }
                }
            }

            5 -> {
                fragment.setPreviewVideo(false,null)
                if (!fragment.pendingStop) {
                    var nextIndex = -1
                    // The next cut to shoot is the first one with no file, so a cut cleared by a
                    // retake is filled again before any later cut.
                    for (i in 0 until fragment.template!!.cutList.size) {
                        if (fragment.template!!.cutList[i].file == null) {
                            nextIndex = i
                            break
                        }
                    }
                    if (nextIndex != -1) {
                        var nextOffset = 0
                        // Its start offset is the sum of the durations before it. Example:
                        // durations 3000, 2000 and 4000 with cut 1 empty give a range of 3000 to
                        // 5000.
                        for (i in 0 until nextIndex) {
                            nextOffset += fragment.template!!.cutList[i].duration
                        }
                        val show = fragment.binding.btnShrink.tag as Boolean
                        if (!show) {
                            fragment.binding.videoTemplate.pause()
                            val endDuration = nextOffset + fragment.template!!.cutList[nextIndex].duration
                            val videoView = fragment.binding.videoTemplate
                            videoView.rangeStart = nextOffset
                            videoView.rangeEnd = endDuration
                            fragment.binding.videoTemplate.start()
                        }
                        (fragment.binding.layoutTemplateCut.getChildAt(fragment.cutIndex) as CountdownView).setSelect(false)
                        (fragment.binding.layoutTemplateCut.getChildAt(nextIndex) as CountdownView).setSelect(true)
                        fragment.cutIndex = nextIndex
                        // The early return keeps the merge below from starting while any cut is
                        // still empty.
                        return
                    }
                    com.bumptech.glide.c_2.l(4, "-----无空片段，进入合成-----")
                    // All cuts hold files: the template video is stopped and hidden, and
                    // pendingStop makes the next click of this action save instead of merge.
                    fragment.binding.videoTemplate.pause()
                    fragment.binding.videoTemplate.stopPlayback()
                    fragment.binding.templateVideoLayout.visibility = View.GONE
                    fragment.binding.layoutTemplateCut.visibility = View.GONE
                    fragment.pendingStop = true
                    fragment.binding.btnNext.setText(fragment.getString(R.string.保存))
                    val context = fragment.requireContext()
                    val SimpleDialog = ChoiceDialog()
                    SimpleDialog.cancelable = true
                    val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_template_merge, null, false)
                    val AnimLottie = inflate.findViewById<View>(R.id.anim_lottie) as LottieAnimationView?
                        ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.anim_lottie))
                    val tvState = inflate.findViewById<View>(R.id.tv_state) as LoadingTextview?
                        ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_state))
                    val Ttl = PanoramaDialog(inflate as ConstraintLayout,AnimLottie,tvState,5)
                    // The merge dialog fills the screen (-1 by -1) and is not focusable, and
                    // PopupAnimationListener is attached to its Lottie animation.
                    SimpleDialog.popupWindow = PopupWindow(Ttl.getConstraintLayout(), -1, -1,false)
                    (Ttl.binding as LottieAnimationView).addAnimatorListener(PopupAnimationListener(SimpleDialog, Ttl))
                    (SimpleDialog.popupWindow as PopupWindow).showAtLocation(fragment.binding.root, Gravity.CENTER, 0, 0)
                    val confirm = ConfirmDeleteBinding(8, 0)
                    // A new output file is created for every merge and kept in videoFile, which
                    // retake and save use later.
                    fragment.videoFile = Asserts.createVideoFile()
                    confirm.outputPath = fragment.videoFile!!.absolutePath
                    confirm.musicPath = fragment.template?.musicPath
                    confirm.filterPath = fragment.template?.filterPath
                    val stringHolders = ArrayList<StringHolder>()
                    // Each cut's file path becomes one StringHolder, in cut order.
                    for (cut in fragment.template!!.cutList) {
                        val stringHolder = StringHolder()
                        stringHolder.text = cut.file.absolutePath
                        stringHolders.add(stringHolder)
                    }
                    confirm.stringHolders = stringHolders.toTypedArray()
                    val list = ArrayList<TransitionConfig>()
                    // n cuts give n-1 transitions, one for each joint. A single cut makes the
                    // range 0..-1, which is empty.
                    for (i in 0..stringHolders.size - 2) {
                        val config = TransitionConfig()
                        config.type = TransitionType.NULL
                        // A non-null but empty transitionList gives every joint
                        // TransitionType.NULL; otherwise entry i supplies both type and duration.
                        if (fragment.template?.transitionList != null && fragment.template?.transitionList!!.size == 0) {
                            config.type = TransitionType.NULL
                        } else {
                            config.type = fragment.template!!.transitionList!![i].type
                            config.duration = fragment.template!!.transitionList!![i].duration.toLong()
                        }
                        list.add(config)
                    }
                    confirm.transitionConfigs = list.toTypedArray()


                    //（合并）
                    val session = TranscodeSession(confirm)
                    // CaptureCallback with code 1 receives the session result and the dialog, so
                    // the merge can report back to the fragment.
                    session.callback = CaptureCallback(fragment, SimpleDialog, 1)
                    val executor: Executor = session.executor
                    System.currentTimeMillis()
                    try {
                        for (i in confirm.transitionConfigs.indices) {
                            // Non-zero transition durations are multiplied by 1000 before the
                            // workers start; zero stays zero.
                            if (confirm.transitionConfigs[i].duration != 0L) {
                                confirm.transitionConfigs[i].duration = confirm.transitionConfigs[i].duration * 1000
                            }
                        }

                        // Creating the MediaMuxer can throw IOException, which is passed to the
                        // same callback as a result message instead of propagating.
                        session.muxer = MediaMuxer(confirm.outputPath,MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                        executor.execute(session.audioWorker)
                        // The audio worker always runs; the video worker is queued only when a
                        // filter path is set, and finishTask runs instead when it is empty.
                        if (TextUtils.isEmpty(confirm.filterPath)) {
                            executor.execute(session.finishTask)
                        } else {
                            executor.execute(session.videoWorker)
                        }
                    } catch (e: IOException) {
                        session.callback.onResult(e.message)
                    }
                } else {
                    // Save path: clearing pendingStop and restoring the button label returns the
                    // screen to shooting mode.
                    fragment.pendingStop = false
                    fragment.binding.btnNext.setText(fragment.getString(R.string.拍下一段))
                    fragment.binding.videoTemplate.stopPlayback()
                    fragment.binding.videoTemplate.setOnPreparedListener(null)
                    fragment.binding.videoTemplate.setOnCompletionListener(null)
                    fragment.binding.templateVideoLayout.visibility = View.GONE
                    // AlbumCache.ready is set and the merged file is scanned before the album
                    // thumbnail loads it.
                    AlbumCache.ready = true
                    Asserts.scanMedia(fragment.videoFile?.absolutePath)
                    fragment.getCameraActivity().loadAlbumThumbnail(fragment.videoFile!!.absolutePath)
                    if (!fragment.templatePopup.popup.isShowing) {
                        val popup = fragment.templatePopup
                        val root = fragment.binding.root
                        fragment.getCameraActivity()
                        popup.showPopup(root)
                    }
                    ToastHelper.make(R.string.保存成功).show()
                    // Cut files are cleared after saving so the template can be shot again from
                    // scratch.
                    for (i in 0 until fragment.template!!.cutList.size) {
                        fragment.template!!.cutList[i].file = null
                    }
                }
            }

            6 -> {
                // Toggles the template video. The tag written here is what actions 4 and 5 read to
                // decide whether to restart playback.
                if (fragment.binding.templateVideoLayout.visibility == View.VISIBLE) {
                    fragment.binding.btnShrink.tag = true
                    fragment.binding.videoTemplate.pause()
                    fragment.binding.btnShrink.setImageResource(R.mipmap.ic_c_template_teaching_video)
                    fragment.binding.templateVideoLayout.visibility = View.GONE
                    fragment.binding.videoTemplate.visibility = View.GONE
                } else {
                    fragment.binding.btnShrink.tag = false
                    fragment.binding.btnShrink.setImageResource(R.mipmap.ic_c_template_shrink)
                    fragment.binding.templateVideoLayout.visibility = View.VISIBLE
                    fragment.binding.videoTemplate.visibility = View.VISIBLE
                    var startTime = 0
                    // When shown again, playback is limited to the current cut's range, built from
                    // the durations before cutIndex in the same way as in action 5.
                    for (i in 0 until fragment.cutIndex) {
                        startTime += fragment.template!!.cutList[i].duration
                    }
                    fragment.binding.videoTemplate.pause()
                    val endTime: Int = startTime + fragment.template!!.cutList[fragment.cutIndex].duration
                    val videoView = fragment.binding.videoTemplate
                    videoView.rangeStart = startTime
                    videoView.rangeEnd = endTime
                    fragment.binding.videoTemplate.start()
                }
            }

            7 -> {
                // Action 7 opens the filter panel.
                fragment.getCameraActivity().showFilterPanel(true)
            }

            else -> {
                // Every action code not matched above opens the beauty panel.
                fragment.getCameraActivity().showBeautyPanel(true)
            }
        }
    }
}
