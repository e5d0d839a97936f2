/*
 * Builds the feedback form. onCreate inflates activity_feedback, checks that every required view
 * exists, and packs the views into an ApplyPermissionBinding before setting the root as content.
 * Two spinners start on their trailing prompt entry, and both text fields share one
 * SpecialCharFilter. Clicks, spinner selections, text changes and dialog dismissal go to listener
 * objects built from this activity and an integer. The public fields hold form state for those
 * listeners to read and write, dispatchTouchEvent hides the keyboard when a press lands outside
 * the focused field, and the companion paints a blue vertical gradient on text.
 */
package com.norrotro.honji.activity

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import com.google.android.gms.internal.cast.x_2
import com.norrotro.honji.gimbal.R

import base.BaseActivity

import app.listeners.FeedbackClickListener
import app.listeners.DismissListener2
import app.listeners.SpecialCharFilter
import app.listeners.SpinnerSelectListener
import app.listeners.ClearErrorWatcher

import app.ui3.SpinnerAdapter

import app.dialog.FeedbackCommitDialog

import ui.binding.ApplyPermissionBinding

import androidx.viewbinding.ViewBindings

class FeedbackActivity : BaseActivity() {

    /** 页面主数据绑定对象，管理布局控件 */
    lateinit var binding: ApplyPermissionBinding

    /** 设备类型下拉适配器 */
    @JvmField var deviceTypeAdapter: SpinnerAdapter? = null

    /** 产品方面下拉适配器 */
    @JvmField var productAspectAdapter: SpinnerAdapter? = null

    /** 主线程 Handler */
    @JvmField var handler: Handler? = null

    /** 当前选中内容 */
    @JvmField var currentText: String = ""

    /** 当前选中项索引 */
    @JvmField var selectedIndex: Int = -1

    /** 邮箱输入内容 */
    @JvmField var emailText: String = ""

    /** 建议输入内容 */
    @JvmField var suggestionText: String = ""

    /** 邮箱输入是否有效 */
    @JvmField var emailValid: Boolean = true

    /** 建议输入是否有效 */
    @JvmField var suggestionValid: Boolean = true

    /** 提交反馈后的对话框，懒加载 */
    val popup: FeedbackCommitDialog by lazy {
        // Built on first access; onCreate touches it when attaching the dismiss listener, so the
        // dialog exists from startup on.
        FeedbackCommitDialog(this)
    }


    /** 静态工具方法，用于应用渐变文字 */
    companion object {
        /**
         * The shader spans from y 0 to one line height and uses REPEAT, so each line of a
         * multi-line view gets the same top-to-bottom gradient; with a 40 px line height, y 40 to
         * 80 repeats y 0 to 40.
         */
        fun applyGradientText(textView: TextView) {
            val shader = LinearGradient(
                0f, 0f, 0f, textView.getLineHeight().toFloat(),
                Color.parseColor("#2AEDFE"),
                Color.parseColor("#26ACFE"),
                Shader.TileMode.REPEAT
            )
            textView.getPaint().setShader(shader)
        }
    }

    /**
     * 拦截触摸事件，隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the initial press is examined, and only when an EditText holds focus; a press
        // inside the field's global visible rectangle, compared with the raw touch coordinates,
        // leaves focus and keyboard alone.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    // Focus is cleared first, then the soft input is hidden using the field's own
                    // window token.
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }

        // The event is always passed on, so the tap still reaches the view it landed on.
        return super.dispatchTouchEvent(ev)

    }


    /** 页面创建入口 */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        x_2.a0(this, R.color.background)

        // Inflated without a parent; it becomes the content only after every lookup below
        // succeeds.
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)

        // 按 ID 查找布局中的控件，缺失时抛出异常
        fun findRequiredView(id: Int): View {
            // Lookups search the inflated tree, so an id absent from activity_feedback fails here
            // with its resource name in the message rather than later as a cast or null error.
            val found: View? = ViewBindings.findChildViewById(view, id)
            return found ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }

        val btnBack = findRequiredView(R.id.btn_back) as ImageButton
        val btnSubmit = findRequiredView(R.id.btn_submit) as Button
        val etEmail = findRequiredView(R.id.et_email) as EditText
        val etSuggestion = findRequiredView(R.id.et_suggestion) as EditText
        val ivGreenSuccess = findRequiredView(R.id.iv_green_success) as ImageView
        val layoutSubmit = findRequiredView(R.id.layout_submit) as LinearLayout
        val root = view as RelativeLayout
        val spinnerDeviceType = findRequiredView(R.id.spinner_device_type) as Spinner
        val spinnerProductAspect = findRequiredView(R.id.spinner_product_aspect) as Spinner
        val svContent = findRequiredView(R.id.sv_content) as ScrollView
        val tvAppName = findRequiredView(R.id.tv_app_name) as TextView
        val tvAppName2 = findRequiredView(R.id.tv_app_name2) as TextView
        val tvDeviceType = findRequiredView(R.id.tv_device_type) as TextView
        val tvEmail = findRequiredView(R.id.tv_email) as TextView
        val tvProductAspect = findRequiredView(R.id.tv_product_aspect) as TextView
        // The share-your-idea and tip labels are looked up only so a missing one fails fast;
        // neither is kept in the binding.
        findRequiredView(R.id.tv_share_your_idea) as TextView
        val tvSubmitSuccess = findRequiredView(R.id.tv_submit_success) as TextView
        val tvSubmitSuccess2 = findRequiredView(R.id.tv_submit_success2) as TextView
        val tvSuggestion = findRequiredView(R.id.tv_suggestion) as TextView
        findRequiredView(R.id.tv_tip) as TextView
        val tvTitle = findRequiredView(R.id.tv_title) as TextView

        // Arguments are positional and must follow the ApplyPermissionBinding constructor order;
        // etSuggestion is passed before etEmail here.
        binding = ApplyPermissionBinding(
            root, btnBack, btnSubmit, etSuggestion, etEmail, ivGreenSuccess, layoutSubmit,
            spinnerDeviceType, spinnerProductAspect, svContent, tvAppName, tvAppName2,
            tvDeviceType, tvEmail, tvProductAspect, tvSubmitSuccess, tvSubmitSuccess2,
            tvSuggestion, tvTitle
        )
        setContentView(root)

        // Bound to the main looper, so anything posted through it runs on the UI thread.
        handler = Handler(Looper.getMainLooper())

        // 应用渐变标题
        applyGradientText(binding.tvAppName)

        // 初始化下拉选择框
        val deviceTypeList: ArrayList<String> = arrayListOf("M01","Q18", "L19s", "L19", "L18s","L18", "Q09", "M0X", getString(R.string.请选择))
        deviceTypeAdapter = SpinnerAdapter(this, deviceTypeList)
        binding.spinnerDeviceType.adapter = deviceTypeAdapter
        // The last entry is the prompt string, so the spinner starts on it: with nine entries the
        // selection is index 8, and true requests an animated move.
        binding.spinnerDeviceType.setSelection(deviceTypeList.size - 1, true)

        val productAspectList: ArrayList<String> = arrayListOf(getString(R.string.产品质量), getString(R.string.产品建议), getString(R.string.APP相关), getString(R.string.请选择))
        productAspectAdapter = SpinnerAdapter(this, productAspectList)
        binding.spinnerProductAspect.adapter = productAspectAdapter
        // Same scheme with four entries, so the product-aspect spinner starts at index 3.
        binding.spinnerProductAspect.setSelection(productAspectList.size - 1, true)

        // 输入框特殊字符过滤
        val specialCharFilter = SpecialCharFilter()
        // One filter instance serves both fields; setFilters replaces the whole filter array, so
        // any filters declared in the layout are dropped.
        binding.etSuggestion.setFilters(arrayOf(specialCharFilter))
        binding.etEmail.setFilters(arrayOf(specialCharFilter))

        // 点击事件绑定
        binding.btnBack.setOnClickListener(FeedbackClickListener(this, 0))

        // Built with 0 for the device-type spinner; the product-aspect spinner below gets another
        // instance built with 1.
        val listenerClazz = SpinnerSelectListener(this, 0)
        binding.spinnerDeviceType.onItemSelectedListener = listenerClazz

        // 产品方面下拉框选择监听
        val productListener = SpinnerSelectListener(this, 1)
        binding.spinnerProductAspect.onItemSelectedListener = productListener

        // 输入内容监听
        binding.etSuggestion.addTextChangedListener(ClearErrorWatcher(this, 0))
        // Each field gets its own ClearErrorWatcher instance, 0 for the suggestion field and 1 for
        // email.
        binding.etEmail.addTextChangedListener(ClearErrorWatcher(this, 1))

        // 提交按钮点击
        val submitClickListener = FeedbackClickListener(this, 1)
        // The back button above uses 0 and submit uses 1 with the same FeedbackClickListener
        // class.
        binding.btnSubmit.setOnClickListener(submitClickListener)

        // 弹窗关闭事件
        popup.setOnDismissListener(DismissListener2(this, 0))
    }


}
