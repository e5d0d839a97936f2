/*
 * Runs template-based video shooting. A template is chosen from a popup, and each of its cuts is
 * then recorded in turn, with every recorded clip previewed before shooting continues.
 * onCreateView looks up every required view and builds the binding. onViewCreated then wires the
 * buttons to index-selected TemplateClickListener actions and brings the gimbal into its expected
 * state. The methods share the chosen template, cutIndex (the cut being worked on) and the flags
 * animating and templatePlaying. keepCutFile stores a finished clip and opens its preview;
 * setPreviewVideo(false) closes the preview and replays the template segment for the current cut.
 */
package app.camera2

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import app.dialog.NetworkTemplateDialog
import app.dialog.PlaybackCompletionListener
import app.dialog.TemplateSelectDialog
import app.ui.widget.CountdownView
import com.data.convert.model.Mode
import com.data.convert.model.SetGimbalState
import com.norrotro.honji.MyApplication
import com.norrotro.honji.gimbal.R
import com.norrotro.honji.model.EventMessage
import com.norrotro.honji.model.ShootingMode
import com.norrotro.honji.model.ShootingType
import com.norrotro.honji.model.TemplateBean
import com.norrotro.honji.utils.GimbalCommandSender
import com.norrotro.honji.view.CustomImageButton
import com.norrotro.honji.view.CustomTabView
import com.norrotro.honji.view.TPVideoView
import java.io.File
import ui.binding.ActivityBinding
import androidx.viewbinding.ViewBindings

class CameraTemplateFragment : BaseShootingFragment(ShootingType._Video) {

    /**
     * Assigned only in onCreateView, so any member that touches the binding must run after it;
     * earlier access throws because the property is lateinit.
     */
    lateinit var binding: ActivityBinding
    /**
     * The network template dialog, if one was created. Both back handlers count it as open only
     * when it is non-null and its popup is showing.
     */
    @JvmField
    var dialog: NetworkTemplateDialog? = null
    @JvmField
    var template: TemplateBean? = null
    /**
     * Indexes both template.cutList and the children of layoutTemplateCut. startCutCountdown,
     * keepCutFile and setPreviewVideo read it without a range check, so it must stay within the
     * cut list.
     */
    @JvmField
    var cutIndex: Int = 0
    var pendingStart = false
    /**
     * Set true at the start of each countdown step. While it is true, onBackPressed stops before
     * touching any popup.
     */
    var animating = false
    @JvmField
    var videoFile: File? = null
    @JvmField
    var pendingStop = false
    /**
     * Cleared by onBackPressed. handleBackKey advances through a button click only when this is
     * false or the cut preview is hidden.
     */
    @JvmField
    var templatePlaying = false
    /**
     * Created lazily with requireContext, so the popup is first built on first use, which must
     * happen while the fragment is attached.
     */
    val templatePopup: TemplateSelectDialog by lazy { TemplateSelectDialog(requireContext()) }


    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val secondaryHandler = Handler(Looper.getMainLooper())

    /** The recording callback of a cut (k_2 kind 4): startCutCountdown, then keepCutFile. */
    @JvmField
    val recordingCallback = androidx.fragment.app.k_2(4, this)

    /**
     * Each branch is the mirror of the other. With true, all playback stops and the camera-side
     * group is restored; with false, the template popup comes back, the gimbal is reset and the
     * beauty icon is refreshed.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            if (templatePopup.popup.isShowing) {
                templatePopup.popup.dismiss()
            }
            binding.videoTemplate.stopPlayback()
            binding.videoTemplate.visibility = View.GONE
            // Listeners are cleared after stopping so that no prepared or completion callback from
            // the stopped videos reaches the fragment later.
            binding.videoTemplate.setOnPreparedListener(null)
            binding.videoTemplate.setOnCompletionListener(null)
            binding.vvPreview.stopPlayback()
            binding.vvPreview.setOnPreparedListener(null)
            binding.vvPreview.setOnCompletionListener(null)
            binding.templatePreviewGroupVisibility.visibility = View.GONE
            binding.templatePreviewGroupGone.visibility = View.VISIBLE
        } else {
            if (!templatePopup.popup.isShowing) {
                templatePopup.showPopup(binding.root)
            }
            if (MyApplication.deviceType.isThreePTZ) {
                // Only the switches that are needed get set: switchMode becomes 1 unless the mode
                // is already PAN_FOLLOW, and switchDirection becomes 1 unless the direction is
                // already 0. If both already match, a state with neither switch set is still sent.
                val gimbalState = SetGimbalState()
                if (getCameraActivity().gimbalState.mode != Mode.PAN_FOLLOW) {
                    gimbalState.switchMode = 1
                }
                if (getCameraActivity().gimbalState.direction != 0) {
                    gimbalState.switchDirection = 1
                }
                GimbalCommandSender.sendGimbalState(gimbalState)
            }
            // Uses the same on/off icon mapping as updateBeautyIcon and onViewCreated.
            if (getCameraActivity().isBeautyOpen()) {
                binding.btnBeauty.setImageResource(R.drawable.ic_c_beauty_on)
            } else {
                binding.btnBeauty.setImageResource(R.drawable.ic_c_beauty_off)
            }
        }
    }

    /**
     * Always returns true. The cut preview is torn down first on every call, even when the later
     * checks end the call early.
     */
    override fun onBackPressed(): Boolean {
        binding.vvPreview.stopPlayback()
        binding.vvPreview.setOnPreparedListener(null)
        binding.vvPreview.setOnCompletionListener(null)
        binding.templatePreviewGroupVisibility.visibility = View.GONE
        binding.templatePreviewGroupGone.visibility = View.VISIBLE
        this.templatePlaying = false
        //判断是否有录制视频
        if (getCameraActivity().recordingVideo || this.animating) {
            return true
        }
        if (dialog != null && dialog!!.popup.isShowing) {
            // The template popup is shown again before the network template dialog is dismissed, so the
            // screen never ends up with neither.
            templatePopup.showPopup(binding.root)
            dialog!!.popup.dismiss()
            return true
        } else if (templatePopup.popup.isShowing) {
            val activity = getCameraActivity()
            (activity.binding.extraViewFive as CustomTabView).setSelectedMode(ShootingMode.VIDEO)
            templatePopup.popup.dismiss()
        } else {
            // With no popup open, back is handled exactly as a tap on the template back button,
            // which runs TemplateClickListener action 0.
            binding.templateBackBtn.callOnClick()
        }
        return true
    }

    /**
     * The icon always follows the given flag, with no check of the activity's own beauty state.
     */
    override fun updateBeautyIcon(isOpen: Boolean) {
        if (isOpen) {
            binding.btnBeauty.setImageResource(R.drawable.ic_c_beauty_on)
        } else {
            binding.btnBeauty.setImageResource(R.drawable.ic_c_beauty_off)
        }
    }

    /**
     * Always returns true, so the key is consumed in every case. Open popups swallow it. Otherwise
     * it clicks btnNext, or else btnShooting, but only when the preview is hidden or not playing.
     * For example, with the preview visible and templatePlaying true, neither button is clicked.
     */
    override fun handleBackKey(): Boolean {
        if (dialog != null && dialog!!.popup.isShowing) {
            return true
        } else if (templatePopup.popup.isShowing) {
            //关闭弹窗按返回键不起作用
            return true
        }
        // btnNext takes priority over btnShooting when both could act.
        if (binding.btnNext.visibility == View.VISIBLE) {
            if (binding.vvPreview.visibility != View.VISIBLE || !templatePlaying) {
                binding.btnNext.callOnClick()
                return true
            }
        }
        if (binding.btnShooting.isEnabled) {
            if (binding.vvPreview.visibility != View.VISIBLE || !templatePlaying) {
                binding.btnShooting.callOnClick()
                return true
            }
        }
        //如果预览视频正在播放中，按返回键无法播放下一个片段
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener runs on every layout pass. previewSizeChange only reassigns params when the
        // size differs; without that check, each reassignment would request another layout and
        // fire this listener again.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            previewSizeChange()
        }
        if (MyApplication.deviceType.isThreePTZ) {
            val gimbalState = SetGimbalState()
            // Outside TEMPLATE_SHOOTING the reset state is sent at once. In that mode it is not
            // sent now; instead it is handed to a GimbalStateListener registered with the command
            // sender.
            if (getCameraActivity().shootingMode != ShootingMode.TEMPLATE_SHOOTING) {
                if (getCameraActivity().gimbalState.mode != Mode.PAN_FOLLOW) {
                    gimbalState.switchMode = 1
                }
                if (getCameraActivity().gimbalState.direction != 0) {
                    gimbalState.switchDirection = 1
                }
                GimbalCommandSender.sendGimbalState(gimbalState)
            } else {
                GimbalCommandSender.getInstance().listeners.add(
                    GimbalStateListener(gimbalState)
                )
            }
        }
        // Seeds the tag with false because setPreviewVideo casts it to Boolean. A missing tag
        // would make that cast fail when the preview closes.
        binding.btnShrink.tag = false
        if (getCameraActivity().isBeautyOpen()) {
            binding.btnBeauty.setImageResource(R.drawable.ic_c_beauty_on)
        } else {
            binding.btnBeauty.setImageResource(R.drawable.ic_c_beauty_off)
        }
        // The number given to each TemplateClickListener selects its action. Each button below
        // gets a distinct index from 0 to 8, in the order of the labels.
        templatePopup.callback = CameraPresenterHost(this)
        //退出模板拍摄
        binding.templateBackBtn.setOnClickListener(TemplateClickListener(this, 0))
        //显示模板设置界面
        binding.templateSettingBtn.setOnClickListener(TemplateClickListener(this, 1))
        // 切换摄像头
        binding.btnCameraSwitch.setOnClickListener(TemplateClickListener(this, 2))
        // 拍摄
        binding.btnShooting.setOnClickListener(TemplateClickListener(this, 3))
        // 重拍
        binding.btnRemake.setOnClickListener(TemplateClickListener(this, 4))
        // 继续
        binding.btnNext.setOnClickListener(TemplateClickListener(this, 5))
        // 时间条伸缩
        binding.btnShrink.setOnClickListener(TemplateClickListener(this, 6))
        // 显示滤镜
        binding.templateFilterBtn.setOnClickListener(TemplateClickListener(this, 7))
        // 美颜开关
        binding.btnBeauty.setOnClickListener(TemplateClickListener(this, 8))
    }

    /**
     * Keeps the cut preview the size of the camera preview it replaces.
     */
    private fun previewSizeChange() {
        // Returns without change until the camera fragment has a view, so the first layout passes
        // may leave the preview at its inflated size.
        val preview = getCameraActivity().cameraFragment.view ?: return
        val params = binding.vvPreview.layoutParams
        // Matching width and height to the camera preview makes a recorded cut show in the same
        // frame that was used while shooting it.
        if (params.width != preview.width || params.height != preview.height) {
            params.width = preview.width
            params.height = preview.height
            binding.vvPreview.layoutParams = params
        }
    }

    /**
     * 更新弹窗状态的封装方法
     */
    private fun refreshPopup() {
        // Does nothing when the popup is hidden or has no adapter yet. The data is reloaded before
        // notifyDataSetChanged so that the adapter redraws the new items.
        val popup = templatePopup
        if (popup.popup.isShowing) {
            val adapter = popup.adapter
            if (adapter != null) {
                popup.initTemplateData()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onMessage(message: EventMessage) {
        // Only events of type 501 are handled, and only while the popup is showing; every other
        // message is ignored.
        if (message.type == 501 && templatePopup.popup.isShowing) {
            // 更新弹窗逻辑
            refreshPopup()
        }
    }

    /**
     * 倒计时数字的缩放渐显动画
     */
    fun startCountDownAnimation(count: Int) {
        // Set before the animation starts, so a back press during the countdown cannot close
        // popups or leave the screen.
        animating = true
        // The number grows from 20% to full size around its own centre while fading from 0.2 to
        // full opacity, both over 1000 ms.
        val scaleAnimation: Animation = ScaleAnimation(
            0.2f, 1.0f, 0.2f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 1000L
        val alphaAnimation: Animation = AlphaAnimation(0.2f, 1.0f)
        alphaAnimation.duration = 1000L
        // AnimationSet(false) lets each child keep its own interpolator. The set's own 1000 ms
        // duration matches both children.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.duration = 1000L
        // CountdownListener receives the current count along with the fragment and handles the end
        // of each one-second step.
        animationSet.setAnimationListener(CountdownListener(this, count))
        binding.countDownTv.startAnimation(animationSet)
    }

    /** Recording of the current cut started: its bar counts the cut's duration down. */
    fun startCutCountdown() {
        // The cast throws unless the child at cutIndex is a CountdownView, so the cut layout must
        // hold one such view per cut, in cutList order.
        val cut = binding.layoutTemplateCut.getChildAt(cutIndex) as CountdownView
        // The timer runs over the cut's own duration and ticks every 50 ms; a 3000 ms cut gives 60
        // ticks. The started timer is kept on the view.
        cut.timer = ShootCountdownTimer(cut, cut.durationMillis, 50L).start()
    }

    /** The current cut's clip is saved: it becomes the cut's file and is previewed. */
    fun keepCutFile(file: File) {
        // Requires a selected template: the !! throws when template is null. A reshoot of the same
        // cut replaces the file stored there.
        template!!.cutList[cutIndex].file = file
        setPreviewVideo(true, file)
    }

    fun setPreviewVideo(visible: Boolean, video: File?) {
        // When visible is true, video must be the clip to show. The two view groups swap here, and
        // the reverse swap happens in the else branch.
        if (visible) {
            binding.vvPreview.setVideoURI(Uri.fromFile(video))
            binding.vvPreview.setOnPreparedListener(StartOnPreparedListener())
            binding.vvPreview.setOnCompletionListener(PlaybackCompletionListener(1))
            binding.templatePreviewGroupGone.visibility = View.GONE
            binding.templatePreviewGroupVisibility.visibility = View.VISIBLE
            // Zoom controls are hidden while a recorded clip is shown and restored when the camera
            // view returns.
            getCameraActivity().setZoomVisible(false)
        } else {
            binding.vvPreview.stopPlayback()
            binding.vvPreview.setOnPreparedListener(null)
            binding.vvPreview.setOnCompletionListener(null)
            binding.templatePreviewGroupVisibility.visibility = View.GONE
            binding.templatePreviewGroupGone.visibility = View.VISIBLE
            // A true tag, meaning the time bar is shrunk, hides the template video; otherwise only
            // the current cut's segment of the template is played.
            if (binding.btnShrink.tag as Boolean) {
                binding.templateVideoLayout.visibility = View.GONE
            } else {
                // The segment starts at the sum of all earlier cut durations. With durations 2000,
                // 3000 and 1500 and cutIndex 2, startPosition is 5000 and endPosition is 6500, in
                // the units of the cut durations.
                var duration = 0
                for (i in 0 until cutIndex) {
                    duration += template!!.cutList[i].duration
                }
                // Playback is paused before the bounds change, then restarted so it plays inside
                // the new segment.
                binding.videoTemplate.pause()
                binding.videoTemplate.startPosition = duration
                binding.videoTemplate.endPosition = duration + template!!.cutList[cutIndex].duration
                binding.videoTemplate.start()
                binding.templateVideoLayout.visibility = View.VISIBLE
            }
            getCameraActivity().setZoomVisible(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflated without a parent. Each lookup below first records its id in missingId, so when
        // a lookup returns null, the thrown message names the first required view that is absent.
        val root = inflater.inflate(R.layout.fragment_camera_template, null, false)
        var missingId = R.id.btn_beauty
        val btnBeauty = ViewBindings.findChildViewById(root, R.id.btn_beauty) as CustomImageButton?
        if (btnBeauty != null) {
            missingId = R.id.btn_camera_switch
            val btnCameraSwitch = ViewBindings.findChildViewById(root, R.id.btn_camera_switch) as CustomImageButton?
            if (btnCameraSwitch != null) {
                missingId = R.id.btn_next
                val btnNext = ViewBindings.findChildViewById(root, R.id.btn_next) as Button?
                if (btnNext != null) {
                    missingId = R.id.btn_remake
                    val btnRemake = ViewBindings.findChildViewById(root, R.id.btn_remake) as Button?
                    if (btnRemake != null) {
                        missingId = R.id.btn_shooting
                        val btnShooting = ViewBindings.findChildViewById(root, R.id.btn_shooting) as CustomImageButton?
                        if (btnShooting != null) {
                            missingId = R.id.btn_shrink
                            val btnShrink = ViewBindings.findChildViewById(root, R.id.btn_shrink) as CustomImageButton?
                            if (btnShrink != null) {
                                missingId = R.id.count_down_tv
                                val countDownTv = ViewBindings.findChildViewById(root, R.id.count_down_tv) as TextView?
                                if (countDownTv != null) {
                                    missingId = R.id.layout_template_cut
                                    val layoutTemplateCut =
                                        ViewBindings.findChildViewById(root, R.id.layout_template_cut) as LinearLayout?
                                    if (layoutTemplateCut != null) {
                                        // The root must be a ConstraintLayout; any other root
                                        // makes this cast throw.
                                        val rootView = root as ConstraintLayout
                                        missingId = R.id.preview_bg_view
                                        // Several views are required to exist but are not kept in
                                        // the binding: preview_bg_view, template_left_view,
                                        // template_right_bg_view, tv_teaching and video_bg_view.
                                        if (ViewBindings.findChildViewById<View>(root, R.id.preview_bg_view) != null) {
                                            missingId = R.id.template_back_btn
                                            val templateBackBtn =
                                                ViewBindings.findChildViewById(root, R.id.template_back_btn) as CustomImageButton?
                                            if (templateBackBtn != null) {
                                                missingId = R.id.template_filter_btn
                                                val templateFilterBtn =
                                                    ViewBindings.findChildViewById(root, R.id.template_filter_btn) as CustomImageButton?
                                                if (templateFilterBtn != null) {
                                                    missingId = R.id.template_left_view
                                                    if (ViewBindings.findChildViewById<View>(root, R.id.template_left_view) != null) {
                                                        missingId = R.id.template_preview_group_gone
                                                        val templatePreviewGroupGone =
                                                            ViewBindings.findChildViewById(root, R.id.template_preview_group_gone) as Group?
                                                        if (templatePreviewGroupGone != null) {
                                                            missingId = R.id.template_preview_group_visibility
                                                            val templatePreviewGroupVisibility =
                                                                ViewBindings.findChildViewById(root, R.id.template_preview_group_visibility) as Group?
                                                            if (templatePreviewGroupVisibility != null) {
                                                                missingId = R.id.template_right_bg_view
                                                                if (ViewBindings.findChildViewById<View>(root, R.id.template_right_bg_view) != null) {
                                                                    missingId = R.id.template_setting_btn
                                                                    val templateSettingBtn =
                                                                        ViewBindings.findChildViewById(root, R.id.template_setting_btn) as CustomImageButton?
                                                                    if (templateSettingBtn != null) {
                                                                        missingId = R.id.template_video_layout
                                                                        val templateVideoLayout =
                                                                            ViewBindings.findChildViewById(root, R.id.template_video_layout) as LinearLayoutCompat?
                                                                        if (templateVideoLayout != null) {
                                                                            missingId = R.id.tv_teaching
                                                                            if ((ViewBindings.findChildViewById(root, R.id.tv_teaching) as TextView?) != null) {
                                                                                missingId = R.id.tv_template_hint
                                                                                val tvTemplateHint =
                                                                                    ViewBindings.findChildViewById(root, R.id.tv_template_hint) as TextView?
                                                                                if (tvTemplateHint != null) {
                                                                                    missingId = R.id.video_bg_view
                                                                                    if (ViewBindings.findChildViewById<View>(root, R.id.video_bg_view) != null) {
                                                                                        missingId = R.id.video_template
                                                                                        val videoTemplate =
                                                                                            ViewBindings.findChildViewById(root, R.id.video_template) as TPVideoView?
                                                                                        if (videoTemplate != null) {
                                                                                            missingId = R.id.vv_preview
                                                                                            val vvPreview =
                                                                                                ViewBindings.findChildViewById(root, R.id.vv_preview) as VideoView?
                                                                                            if (vvPreview != null) {
                                                                                                // The binding is assigned only once every lookup has
                                                                                                // succeeded, so it never holds a partial set of
                                                                                                // views.
                                                                                                binding = ActivityBinding(
                                                                                                    rootView, btnBeauty, btnCameraSwitch,
                                                                                                    btnNext, btnRemake, btnShooting, btnShrink,
                                                                                                    countDownTv, layoutTemplateCut, templateBackBtn,
                                                                                                    templateFilterBtn, templatePreviewGroupGone,
                                                                                                    templatePreviewGroupVisibility, templateSettingBtn,
                                                                                                    templateVideoLayout, tvTemplateHint, videoTemplate,
                                                                                                    vvPreview
                                                                                                )
                                                                                                return rootView
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The exception carries the resource name of
        // that view's id.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val START_INDEX: Int = 0
    }
}
