/*
 * Draws a follow rectangle over a camera preview and turns a finished drag into a tracking target.
 * A press inside the dashed limitRect that moves more than 20 px starts a drag: the listener's
 * current follow is stopped, and followRect grows with the finger, clamped to limitRect. On
 * release, a rectangle that is big enough and not too narrow is scaled into preview coordinates
 * and handed to the listener's screen, while a quick tap near its top-right corner cancels
 * following. Later results come back through setFollowRect, and reset returns the view to idle.
 * limitRect stays empty until onLayout runs, so touches before the first layout are treated as
 * outside it.
 */
package com.norrotro.honji.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.k_2
import app.camera2.CameraTask
import app.camera2.IndexedRect
import app.ui.widget.TrackDrawConsumer
import widget.TrackFollowListener
import app.ui.widget.TrackSelectConsumer
import com.bumptech.glide.c_2
import com.google.android.gms.internal.cast.x_2
import com.norrotro.honji.TestTrackActivity
import com.norrotro.honji.fragment.camera.CameraFragment
import com.norrotro.honji.gimbal.R
import kotlin.NotImplementedError as UnimplementedError
import kotlin.math.abs

/**
 * Only the two-argument constructor exists, so the view has to be created with attributes, as when
 * it is inflated from a layout.
 */
internal class TrackView : View {
    /**
     * 画笔颜色
     */
    private val trackPaint = Paint()
    /**
     * Whenever the view is not idle, onDraw rewrites this colour from highlighted, so a colour set
     * on it from outside lasts only until the next draw.
     */
    @JvmField val followPaint = Paint() //跟随时的线
    private val textPaint = Paint()
    private val dashPaint = Paint()
    @JvmField val borderPaint = Paint()//边界线
    /**
     * downX and downY both 0 means there is no valid start point: they are set to 0 when the press
     * lands outside limitRect and after a release, and both move checks then skip the event.
     */
    private var downX = 0
    private var downY = 0
    /**
     * On release, this is compared with the current time to tell a tap (under 200 ms) from a
     * longer press.
     */
    private var downTime: Long = 0
    private var followListener: TrackFollowListener? = null
    private var showLimitRect = true
    /**
     * Stays 0 until the first finished drag computes it from the view height; that branch
     * recomputes it only while it is still 0.
     */
    private var minRectSize = 0
    /**
     * True while no follow rectangle is shown: onDraw skips the rectangle, and setFollowRect
     * ignores updates until a drag sets this to false.
     */
    private var idle = true

    /** 是否高亮 */
    private var highlighted = false

    /**
     * 滑动状态
     *
     * 0:未触摸滑动
     * 2:划定跟随区域
     */
    private var touchState = 0

    /**
     * 是否属于人形识别跟随模式
     */
    private var humanoidMode = false
    @JvmField var pendingMode = 0
    private val limitRect = Rect()
    /**
     * A drag edits this Rect in place, but setFollowRect replaces it with the caller's object, so
     * later drags write into that object.
     */
    private var followRect = Rect()
    /**
     * When not empty, these rectangles are drawn by TrackDrawConsumer and, on ACTION_UP, passed to
     * TrackSelectConsumer with the release point.
     */
    private var humanoidRects: MutableList<IndexedRect> = ArrayList()
    private val closeBitmap: Bitmap
    private var touchEnabled = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        //初始化
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = 8f
        trackPaint.color = Color.GREEN

        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.parseColor("#999594")
        borderPaint.strokeWidth = x_2.p(1f)

        followPaint.style = Paint.Style.STROKE
        followPaint.color = Color.parseColor("#66FFCC")
        followPaint.strokeWidth = x_2.p(3f)

        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = 50f
        textPaint.color = Color.GREEN
        textPaint.style = Paint.Style.FILL

        dashPaint.color = Color.YELLOW
        dashPaint.style = Paint.Style.STROKE
        dashPaint.strokeWidth = 3f
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)

        // Decoded once here and drawn centred on the top-right corner of followRect in every
        // non-idle draw.
        closeBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_track_close)
    }

    /**
     * The current list is cleared first, and then the given list itself is kept, not a copy. The
     * limit rectangle is hidden and a redraw is requested.
     */
    fun setHumanoidRectParam(rects: MutableList<IndexedRect>) {
        humanoidRects.clear()
        humanoidRects = rects
        if (showLimitRect) {
            showLimitRect = false
        }
        invalidate()
    }

    fun setColor(color: Int) {
        trackPaint.color = color
    }

    fun setOnFollowListener(listener: TrackFollowListener) {
        followListener = listener
    }

    fun setShowLimitRect(showLimitRect: Boolean) {
        this.showLimitRect = showLimitRect
    }

    fun setTouch(touchEnabled: Boolean) {
        this.touchEnabled = touchEnabled
    }

    /**
     * Only acts after a drag has made the view non-idle. It hides the limit rectangle and keeps
     * the new rectangle only when some edge differs from the current one by more than a twentieth
     * of the current height.
     */
    fun setFollowRect(followRect: Rect) {
        if (!idle) {
            highlighted = false
            showLimitRect = false
            //和上一次的跟随矩形相比有大误差-------------------------------------------------------
            val diff = (this.followRect.bottom - this.followRect.top) / 20
            if (abs(this.followRect.left - followRect.left) > diff || abs(
                    this.followRect.top - followRect.top
                ) > diff || abs(
                    this.followRect.right - followRect.right
                ) > diff || abs(this.followRect.bottom - followRect.bottom) > diff
            ) {
                this.followRect = followRect
                invalidate()
            }
        }
    }

    /**
     * Returns to the idle state: the follow rectangle is no longer drawn, and the dashed limit
     * rectangle appears again.
     */
    fun reset() {
        showLimitRect = true
        idle = true
        highlighted = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!idle) {
            if (highlighted) {
                followPaint.color = Color.RED;//变成红色
            } else {
                followPaint.color = Color.parseColor("#66FFCC");
            }
            // The existing per-mode comments say what each mode draws. Both need idle to be false.
            if (humanoidMode) {
                if (humanoidRects.size == 0) {
                    // Returning here also skips the limit rectangle at the end of onDraw.
                    return
                }
                //画识别到的框
                humanoidRects.forEach(TrackDrawConsumer(this, canvas))
            } else {//单击模式划一个区域
                //跟随矩形
                canvas.drawRect(followRect, borderPaint)//画一层边框

                drawCornerMarks(canvas, followRect, followPaint)//画四个角
                // 画关闭图标
                canvas.drawBitmap(
                    closeBitmap,
                    followRect.right - closeBitmap.width / 2f,
                    followRect.top - closeBitmap.height / 2f,
                    followPaint
                ) //画右上角的关闭图标
            }
        }
        //限制矩形
        if (showLimitRect && !humanoidMode) {
            canvas.drawRect(limitRect, dashPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Recomputed on every layout, so the allowed area follows size changes, inset from each
        // side by the values x_2.p returns for 80 and 40.
        limitRect.left = x_2.p(80f).toInt()
        limitRect.top = x_2.p(40f).toInt()
        limitRect.right = (width - x_2.p(80f)).toInt()
        limitRect.bottom = (height - x_2.p(40f)).toInt()
    }

    /**
     * Returns touchEnabled: when touch is disabled, events are not consumed and nothing is
     * redrawn. When it is enabled, every event ends with a redraw.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchEnabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                    touchState = 0
                    //开始触摸时停止提示动画
                    if (followListener != null) {
                        val listener = followListener as k_2
                        when (listener.a) {
                            0 -> throw UnimplementedError()
                            else -> {
                                val fragment = listener.b as CameraFragment
                                if ((fragment.binding.e as ImageView).visibility == View.VISIBLE) {
                                    (fragment.binding.e as ImageView).visibility = View.GONE
                                    if ((fragment.binding.e as ImageView).drawable is AnimationDrawable) {
                                        val drawable = (fragment.binding.e as ImageView).drawable
                                        (drawable as AnimationDrawable).stop()
                                    }
                                }
                            }
                        }
                    }
                    // The edges count as inside. A press outside zeroes the start point, so the
                    // whole gesture can neither start nor shape a drag.
                    if (!(event.x >= limitRect.left && event.y >= limitRect.top && event.x <= limitRect.right && event.y <= limitRect.bottom)) {
                        downX = 0
                        downY = 0
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (touchState == 0 && downX != 0 && downY != 0) {
                        // A drag starts once either axis moves more than 20 px. For example, a
                        // press at (300,200) followed by a move to (315,225) gives dy 25 and
                        // switches touchState to 2.
                        if (abs(event.x - downX) > 20 || abs(event.y - downY) > 20) {
                            touchState = 2
                            //取消触摸
                            if (followListener != null) {
                                val listener = followListener as k_2
                                when (listener.a) {
                                    0 -> throw UnimplementedError()
                                    else -> {
                                        val fragment = listener.b as CameraFragment
                                        fragment.stopFollow()
                                        val tracker = fragment.tracker
                                        if (tracker != null) {
                                            tracker.tracking = false
                                        }
                                        val trackHandler = fragment.trackHandler
                                        if (trackHandler != null) {
                                            val handler = trackHandler.handler!!
                                            // Removing before sending leaves only one such message
                                            // pending, delivered 100 ms after the latest drag
                                            // start.
                                            handler.removeMessages(180604)
                                            handler.sendEmptyMessageDelayed(180604, 100L)
                                        }
                                    }
                                }
                            }
                            // From here on, onDraw shows followRect, and setFollowRect accepts
                            // updates.
                            idle = false
                        }
                    }
                    //touchState=2才会划线
                    if (touchState == 2 && downX != 0 && downY != 0) {
                        // Edges are ordered so that left is at most right and top is at most
                        // bottom, whatever direction the finger moves.
                        if (event.x > downX) {
                            followRect.left = downX
                            followRect.right = event.x.toInt()
                        } else {
                            followRect.left = event.x.toInt()
                            followRect.right = downX
                        }
                        if (event.y > downY) {
                            followRect.top = downY
                            followRect.bottom = event.y.toInt()
                        } else {
                            followRect.top = event.y.toInt()
                            followRect.bottom = downY
                        }
                        // Clamping keeps the rectangle inside limitRect. For example, with
                        // limitRect at left 80 and top 40, dragging from (300,200) to (50,30)
                        // gives left 80, top 40, right 300 and bottom 200.
                        if (followRect.left < limitRect.left) {
                            followRect.left = limitRect.left
                        }
                        if (followRect.top < limitRect.top) {
                            followRect.top = limitRect.top
                        }
                        if (followRect.right > limitRect.right) {
                            followRect.right = limitRect.right
                        }
                        if (followRect.bottom > limitRect.bottom) {
                            followRect.bottom = limitRect.bottom
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    //识别框的选择与清空只在抬起时处理
                    val isUp = event.action == MotionEvent.ACTION_UP
                    if (isUp && humanoidRects.isNotEmpty()) {
                        humanoidRects.forEach(TrackSelectConsumer(this, event.x, event.y))
                    }
                    if (isUp && humanoidMode) {
                        humanoidRects.clear() //清空数据
                    } else {
                        if (touchState == 2) {
                            if (minRectSize == 0) {
                                // Integer division runs first: a height of 1080 gives 1080/720 =
                                // 1, so 80 px, and 1440 gives 160 px.
                                minRectSize = height / 720 * 80
                            }
                            val height = followRect.bottom - followRect.top
                            val width = followRect.right - followRect.left
                            if (height > minRectSize && width > minRectSize) {
                                // Narrow rectangles are rejected. Width 100 with height 300 gives
                                // 300/3 = 100 >= 100, which is rejected, while width 101 is
                                // accepted.
                                if (height / 3 >= width) {//宽度不超过高度的1/3时视为无效区域
                                    idle = true
                                    reset()
                                } else {
                                    c_2.l(4, "----follow---")
                                    highlighted = false
                                    if (followListener != null) {
                                        val left = followRect.left
                                        val top = followRect.top
                                        val rectWidth = followRect.right - left
                                        val rectHeight = followRect.bottom - top
                                        //开始跟随，把视图坐标换算成预览坐标
                                        val listener = followListener as k_2
                                        // Both branches convert view coordinates to preview
                                        // coordinates. With coefficients of 2.0, a rectangle at
                                        // left 100, top 50, width 200 and height 120 becomes [200,
                                        // 100, 400, 240].
                                        when (listener.a) {
                                            0 -> {
                                                val activity = listener.b as TestTrackActivity
                                                // The coefficients are computed from the preview
                                                // size and this view's size only while one of them
                                                // is still 0.0; after that, the cached values are
                                                // reused.
                                                if (activity.coefficientX == 0.0 || activity.coefficientY == 0.0) {
                                                    activity.coefficientX =
                                                        (activity.previewWidth / (activity.binding.trackView as TrackView).width).toDouble()
                                                    activity.coefficientY =
                                                        (activity.previewHeight / (activity.binding.trackView as TrackView).height).toDouble()
                                                    c_2.m(4, "coefficientX", activity.coefficientX, "coefficientY", activity.coefficientY)
                                                }
                                                val coefficientX = activity.coefficientX
                                                val coefficientY = activity.coefficientY
                                                val trackRect = activity.trackRect
                                                trackRect[0] = (left * coefficientX).toInt()
                                                trackRect[1] = (top * coefficientY).toInt()
                                                trackRect[2] = (rectWidth * coefficientX).toInt()
                                                trackRect[3] = (rectHeight * coefficientY).toInt()
                                            }
                                            else -> {
                                                val fragment = listener.b as CameraFragment
                                                if (fragment.coefficientX == 0.0 || fragment.coefficientY == 0.0) {
                                                    fragment.coefficientX =
                                                        (fragment.previewWidth / (fragment.binding.h as TrackView).width).toDouble()
                                                    fragment.coefficientY =
                                                        (fragment.previewHeight / (fragment.binding.h as TrackView).height).toDouble()
                                                    c_2.m(4, "coefficientX", fragment.coefficientX, "coefficientY", fragment.coefficientY)
                                                }
                                                val coefficientX = fragment.coefficientX
                                                val coefficientY = fragment.coefficientY
                                                val trackX = (left * coefficientX).toInt()
                                                val trackY = (top * coefficientY).toInt()
                                                val trackWidth = (rectWidth * coefficientX).toInt()
                                                val trackHeight = (rectHeight * coefficientY).toInt()
                                                // The layout is [x, y, width, height] in preview
                                                // coordinates, the same order used for the
                                                // activity's trackRect.
                                                val trackRect = intArrayOf(trackX, trackY, trackWidth, trackHeight)
                                                c_2.m(4, "开始跟随", trackX, trackY, trackWidth, trackHeight)
                                                val tracker = fragment.tracker
                                                if (tracker != null) {
                                                    // Tracking is switched on with targetLocked cleared,
                                                    // and followCounter is reset.
                                                    tracker.targetRect = trackRect
                                                    tracker.tracking = true
                                                    tracker.targetLocked = false
                                                }
                                                fragment.followCounter = 0
                                            }
                                        }
                                    }
                                }
                            } else {
                                idle = true
                                reset()
                            }
                        } else {
                            // A release within 200 ms counts as a tap, and only a tap within 100
                            // px of the top-right corner on each axis cancels following.
                            if (System.currentTimeMillis() - downTime < 200) { //计时 小于200ms算点击
                                if (Math.abs(followRect.right - event.x) < 100 && Math.abs(
                                        followRect.top - event.y
                                    ) < 100
                                ) { //取消跟随
                                    idle = true
                                    reset()
                                    //取消跟随
                                    if (followListener != null) {
                                        val listener = followListener as k_2
                                        when (listener.a) {
                                            0 -> {}
                                            else -> {
                                                val fragment = listener.b as CameraFragment
                                                fragment.stopFollow()
                                                fragment.setTrackEnabled(false)
                                                // Besides stopping the follow, the fragment's
                                                // tracking is disabled, and a CameraTask is posted
                                                // on its main handler 100 ms later.
                                                fragment.mainHandler.postDelayed(CameraTask(fragment, 6), 100L)
                                            }
                                        }
                                    }
                                } else {
                                    c_2.l(4, "点击")
                                }
                            }
                        }
                        // Clearing the start point makes stray moves before the next press fail
                        // the downX/downY checks.
                        downX = 0
                        downY = 0
                    }
                }
            }
            invalidate()
        }
        return touchEnabled
    }

    /**
     * The framework also calls this when an ancestor's visibility changes, so hiding a parent
     * clears the rectangles too.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.GONE) { //识别界面消失时，清空数据
            humanoidRects.clear()
            invalidate()
        }
    }

    companion object {
        /**
         * Computed once, when the companion object is first used, and shared by every call.
         */
        private val cornerLength = x_2.p(15f).toInt()
        /**
         * Draws each corner as two strokes of cornerLength running inward along the rectangle's
         * edges; on a rectangle shorter than twice that length, the strokes from opposite corners
         * overlap.
         */
        @JvmStatic fun drawCornerMarks(canvas: Canvas, rect: Rect, paint: Paint) {
            val length = cornerLength
            //左上
            canvas.drawLine(
                rect.left.toFloat(),
                rect.top.toFloat(),
                rect.left.toFloat(),
                (rect.top + length).toFloat(),
                paint
            )
            canvas.drawLine(
                rect.left.toFloat(),
                rect.top.toFloat(),
                (rect.left + length).toFloat(),
                rect.top.toFloat(),
                paint
            )
            //右上
            canvas.drawLine(
                rect.right.toFloat(),
                rect.top.toFloat(),
                rect.right.toFloat(),
                (rect.top + length).toFloat(),
                paint
            )
            canvas.drawLine(
                rect.right.toFloat(),
                rect.top.toFloat(),
                (rect.right - length).toFloat(),
                rect.top.toFloat(),
                paint
            )
            //左下
            canvas.drawLine(
                rect.left.toFloat(),
                rect.bottom.toFloat(),
                rect.left.toFloat(),
                (rect.bottom - length).toFloat(),
                paint
            )
            canvas.drawLine(
                rect.left.toFloat(),
                rect.bottom.toFloat(),
                (rect.left + length).toFloat(),
                rect.bottom.toFloat(),
                paint
            )
            //右下
            canvas.drawLine(
                rect.right.toFloat(),
                rect.bottom.toFloat(),
                rect.right.toFloat(),
                (rect.bottom - length).toFloat(),
                paint
            )
            canvas.drawLine(
                rect.right.toFloat(),
                rect.bottom.toFloat(),
                (rect.right - length).toFloat(),
                rect.bottom.toFloat(),
                paint
            )
        }
    }
}
