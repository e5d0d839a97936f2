/*
 * Turns an integer progress from 0 to 360 into a camera zoom factor, draws it as a dotted track
 * with a hollow thumb and a one-decimal label, and changes the camera's lens and zoom while the
 * thumb is dragged. With a wide-angle camera, progress 0 to 89 is the wide-lens segment and 90 to
 * 360 is the main-lens segment; without one, the whole range is a single segment. Call
 * setHasWideAngleCamera before setBackCameraMaxZoomValue, because the latter branches on
 * hasWideAngleCamera to compute zoomScale and wideAngleSlope. A drag goes through onTouchEvent,
 * which sets progress from x, calls updateZoomLabel, then casts the listener to CameraHolder to
 * reach the activity.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.widget.DateFormatStyle;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.camera.CameraActivity;

import app.camera.CameraHolder;

import java.util.Arrays;

import ui.binding.MainLayoutBinding;

import kotlin.Lazy;

public class CustomTextSeekBar extends View {

    public final Paint thumbPaint;
    public final Paint tickPaint;
    public final Paint textPaint;
    /**
     * Slider position from 0 to 360; setHasWideAngleCamera resets it to 90 or 0.
     */
    public int progress = 40;
    public DateFormatStyle listener;
    public boolean dragging = false;
    /**
     * The constructor overwrites this at once: with hasWideAngleCamera false and zoomScale 0,
     * updateZoomLabel gives zoom 1.0, which is "1.0x".
     */
    public String zoomLabel = "1.0x";
    public float zoom;
    public final Rect textBounds = new Rect();
    public int rotation = 0; // 0 portrait 初始位置
    public boolean wideAngleMode = false; // 广角模式标志
    public float wideAngleSlope; // 自定义广角放大倍率
    /**
     * Zoom added per progress unit on the main segment; it stays 0 until setBackCameraMaxZoomValue
     * runs.
     */
    public float zoomScale;
    public boolean videoRecording = false; // 视频录制状态标志
    public boolean hasWideAngleCamera = false; // 是否有广角镜头标志

    public CustomTextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Thumb paint (solid white)
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);
        
        // Tick paint (white with 50% transparency)
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.parseColor("#80FFFFFF")); // 50% white
        tickPaint.setStyle(Paint.Style.FILL);
        
        // Text paint (anti-aliased text)
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dpToPx(15));
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        updateZoomLabel();
    }

    /**
     * Multiplies by the display density and rounds, e.g. 25 dp at density 3 gives 75 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Rotation values 0 and 2 draw the label horizontally; any other value draws it along a
     * vertical path.
     */
    public void setCurrentRotation(int rotation) {
        this.rotation = rotation;
        invalidate();
    }

    /**
     * 设置广角镜头模式
     */
    public void setWideAngleCameraMode(boolean wideAngleMode) {
        // Read only in onTouchEvent, and only while recording with a wide-angle camera, to keep
        // the drag on one side of the boundary.
        this.wideAngleMode = wideAngleMode;
    }

    public void setOnProgressChangeListener(DateFormatStyle listener) {
        this.listener = listener;
    }

    /**
     * Example with maxZoomValue 10 and a wide camera: zoomScale = 9 / 270 ≈ 0.0333, so progress
     * 360 gives 1 + 0.0333 × 270 = 10, and 0.00444 × 90 ≈ 0.4 gives a wide segment from 0.6 to
     * 1.0. Without a wide camera, zoomScale = 9 / 360 = 0.025.
     */
    public void setBackCameraMaxZoomValue(float maxZoomValue) {
        if (hasWideAngleCamera) {
            int normalRange = 360 - 90; // 正常模式范围 90-360
            float normalMaxZoomValue = maxZoomValue - 1f;
            zoomScale = normalMaxZoomValue / normalRange;
            wideAngleSlope = 0.004444444f; // 广角模式范围 0-90 内每单位进度的倍率增量
        } else {
            // 单摄像头情况下的缩放计算
            float newMaxZoomValue = maxZoomValue - 1f;
            zoomScale = newMaxZoomValue / 360;
        }
    }

    public void setHasWideAngleCamera(boolean hasWideAngle) {
        this.hasWideAngleCamera = hasWideAngle;
        // This puts the slider at zoom 1.0 on either layout, but the label is not recomputed here;
        // it changes on the next updateZoomLabel call.
        this.progress = hasWideAngle ? 90 : 0; // 进度初始化为 90(广角模式) 或 0(普通模式)
        invalidate();
    }

    public void setVideoRecording(boolean recording) {
        this.videoRecording = recording;
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        int width = getWidth();
        // The track sits at three quarters of the view height.
        int height = getHeight() * 3 / 4; // 控制高度来调整位置，数值越大，位置越低
        int centerY = height;
        
        // Calculate positions
        int startX = dpToPx(25); // 左边间距25dp
        int endX = width - dpToPx(25); // 右边间距25dp
        int sliderWidth = endX - startX;
        
        // Draw ticks (25 ticks, distributed evenly between startX and endX)
        int tickCount = 25;
        int tickRadius = dpToPx(1); // 调整点的半径为1dp
        float totalTickSpace = sliderWidth; // 总刻度间隔长度
        // 25 ticks leave 24 gaps, e.g. sliderWidth 960 gives 40 px between ticks.
        float intervalSpace = totalTickSpace / (tickCount - 1); // 每个点之间的间隔
        for (int i = 0; i < tickCount; i++) {
            float x = startX + i * intervalSpace;
            Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint.setColor(Color.parseColor("#40FFFFFF")); // 25% white
            canvas.drawCircle(x, centerY, tickRadius, tickPaint);
        }
        
        // Draw start and end points (实心圆点)
        Paint edgePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePointPaint.setColor(Color.parseColor("#FFFFFFFF")); // 实心白色
        // 起点
        canvas.drawCircle(startX, centerY, dpToPx(2), edgePointPaint); // 实心圆点
        // 中间点（仅在有广角镜头时绘制）
        if (hasWideAngleCamera) {
            // A quarter of the width matches progress 90 out of 360, the wide/main boundary.
            float middleX = startX + sliderWidth / 4f;
            canvas.drawCircle(middleX, centerY, dpToPx(2), edgePointPaint);
        }
        // 终点
        canvas.drawCircle(endX, centerY, dpToPx(2), edgePointPaint); // 实心圆点
        // Draw progress ticks (white-filled circles up to the current progress)
        int progressTicks = Math.round((float) progress / 360 * tickCount);//除以最大的进度值
        for (int i = 0; i < progressTicks; i++) {
            float x = startX + i * intervalSpace;
            Paint whiteTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            whiteTickPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, centerY, tickRadius, whiteTickPaint);
        }
        
        // Draw thumb (hollow circle)
        float thumbX = startX + sliderWidth * progress / 360;//除以最大的进度值
        Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(dpToPx(2)); // Adjust thickness as needed
        canvas.drawCircle(thumbX, centerY, dpToPx(25) / 2f, thumbPaint); // Radius is half the thumb's diameter

        // Draw zoom label
        if (rotation == 0 || rotation == 2) {
            // 竖屏时直接绘制文字
            textPaint.getTextBounds(zoomLabel, 0, zoomLabel.length(), textBounds);
            final float textX = thumbX;
            // The label sits above the thumb: thumb radius 12.5 dp plus a 10 dp gap.
            final float textY = centerY - dpToPx(25) / 2f - dpToPx(10);
            canvas.drawText(zoomLabel, textX, textY, textPaint);
        } else {
            // 横屏时沿竖直路径绘制文字
            textPaint.getTextBounds(zoomLabel, 0, zoomLabel.length(), textBounds);
            final float textX = thumbX - dpToPx(5);//吸附在进度点之上
            final float textY = centerY - dpToPx(25) / 2f - dpToPx(20);
            final Path path = new Path();
            // The path runs from 1.5 text heights above textY to 1.5 below, so drawTextOnPath
            // writes the label top to bottom.
            path.moveTo(textX, textY - textBounds.height() - (0.5f * textBounds.height()));
            path.lineTo(textX, textY + textBounds.height() + (0.5f * textBounds.height()));
            canvas.drawTextOnPath(zoomLabel, path, 0, 0, textPaint);
        }
    }
        

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(); // Get the x-coordinate of the touch event
        float y = event.getY(); // Get the y-coordinate of the touch event

        // Calculate the position of the thumb
        int thumbPadding = dpToPx(25) / 2; // 左右间距为滑块的半径
        // The hit test uses its own thumb estimate, with 12.5 dp insets and y at two thirds of the
        // height; it does not reuse the geometry from onDraw.
        float thumbX = (getWidth() - dpToPx(25) / 2 - thumbPadding) * progress / 360f + thumbPadding;//除以最大的进度值
        float thumbY = 2 * getHeight() / 3f;

        // Check if the touch is within a larger hit area around the thumb
        float touchRadius = 1.5f * dpToPx(25); // 触摸响应区域为拇指直径的1.5倍
        // Euclidean distance from the touch to that point, with a radius of 37.5 dp.
        boolean isTouchingThumb = Math.sqrt(Math.pow(x - thumbX, 2) + Math.pow(y - thumbY, 2)) <= touchRadius;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchingThumb) {
                    dragging = true;
                    if (listener != null) {
                        // 触摸时取消隐藏 footerText 的任务
                        CameraActivity cameraActivity = ((CameraHolder) listener).activity;
                        cameraActivity.zoomTouching = true;
                        cameraActivity.mainHandler.removeCallbacks(cameraActivity.getStopRunnable());
                    }
                    return true;
                }
                // Returning false on a down away from the thumb leaves the gesture unconsumed, so
                // this view gets no MOVE or UP for it.
                return false;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // 计算新的进度
                    int viewWidth = getWidth();
                    int paddingStart = dpToPx(25); // 左边padding与绘制时的左边间距25dp一致
                    int paddingEnd = dpToPx(25); // 右边padding与绘制时的右边间距25dp一致
                    int sliderWidth = viewWidth - paddingStart - paddingEnd;
                    // 确保触摸范围在有效范围内
                    if (x < paddingStart) {
                        x = paddingStart;
                    }
                    if (x > viewWidth - paddingEnd) {
                        x = viewWidth - paddingEnd;
                    }

                    // 根据录制状态和广角模式限制触摸范围
                    if (videoRecording && hasWideAngleCamera) {
                        if (wideAngleMode) {
                            // 广角模式下，限制触摸点不能跨越中间分界点
                            float middlePointX = paddingStart + sliderWidth / 4f;
                            if (x >= middlePointX) {
                                x = middlePointX - 1; // 限制在中间分界点之前
                            }
                        } else {
                            // 普通模式下，限制触摸点不能跨越中间分界点
                            float middlePointX = paddingStart + sliderWidth / 4f;
                            if (x <= middlePointX) {
                                x = middlePointX; // 限制在中间分界点之后
                            }
                        }
                    }

                    int previousProgress = progress;
                    // Truncating keeps progress between 0 and 360 because x was clamped to the
                    // track.
                    progress = (int) ((x - paddingStart) * 360 / sliderWidth);//除以最大的进度值

                    updateZoomLabel();//映射后的字符串

                    // The camera is touched only when the integer progress actually changed.
                    if (listener != null && previousProgress != progress) {
                        float previousZoom = zoom;
                        CameraActivity cameraActivity = ((CameraHolder) listener).activity;
                        if (cameraActivity.hasWideAngleCamera && progress < 90) {
                            // The wideAngleActive flag makes the lens switch happen once per
                            // crossing of progress 90, not on every move.
                            if (!cameraActivity.getCameraFragment().wideAngleActive) {
                                cameraActivity.getCameraFragment().wideAngleActive = true;
                                cameraActivity.getCameraFragment().switchWideAngle(true); // 切换到广角镜头
                            }
                            
                            // 广角范围 0-90 内，倍率从 1.0 起按 0.7/90 的步长增加
                            cameraActivity.zoomRatio = (float) (0.7 / 90 * progress + 1.0);
                            if(!cameraActivity.getCameraFragment().getCameraViewModel().zoomLocked) cameraActivity.getCameraFragment().setZoom(cameraActivity.zoomRatio);
                        } else {
                            Lazy<Object> maxZoomHolder = cameraActivity.backMaxZoom;
                            if (cameraActivity.hasWideAngleCamera) {
                                if (cameraActivity.getCameraFragment().wideAngleActive) { // 切换到主摄镜头
                                    cameraActivity.getCameraFragment().wideAngleActive = false;
                                    cameraActivity.getCameraFragment().switchWideAngle(false);
                                }
                                
                                // 主摄范围 90-360 映射到【1，backMax】
                                cameraActivity.zoomRatio = (float) (Math.round(((((Number) maxZoomHolder.getValue()).floatValue() - 1.0) / 270 * (progress - 90) + 1.0F) * 10000.0) / 10000.0);
                                if(!cameraActivity.getCameraFragment().getCameraViewModel().zoomLocked) {
                                    cameraActivity.getCameraFragment().setZoom(cameraActivity.zoomRatio);
                                }
                            } else { // 无广角镜头
                                // Example with a back max zoom of 10: progress 180 gives 9 / 360 ×
                                // 180 + 1 = 5.5.
                                double zoomValue = Math.round(((((Number) maxZoomHolder.getValue()).floatValue() - 1.0) / 360 * progress + 1.0F) * 10000.0) / 10000.0;
                                if(!cameraActivity.getCameraFragment().getCameraViewModel().zoomLocked) cameraActivity.getCameraFragment().setZoom((float) zoomValue);
                            }
                        }
                        
                        // 更新变焦文本
                        CameraActivity cameraActivity1 = cameraActivity;
                        MainLayoutBinding mainLayoutBinding = cameraActivity1.binding;
                        MainLayoutBinding mainLayoutBinding1 = null;
                        if (mainLayoutBinding != null) {
                            mainLayoutBinding1 = mainLayoutBinding;
                        } else {
                            x_2.f0("binding");
                            // throw null raises a NullPointerException, so the drag fails when
                            // binding is null.
                            throw null;
                        }
                        // previousZoom was read after updateZoomLabel, so the footer shows the new
                        // rounded label value, e.g. "5.5x".
                        mainLayoutBinding1.footerText.setText(String.format("%sx", Arrays.copyOf(new Object[]{previousZoom}, 1)));
                    }
                    invalidate(); // Redraw the view to reflect changes
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        // 触摸抬起后，延迟隐藏 footerText
                        CameraActivity cameraActivity = ((CameraHolder) listener).activity;
                        cameraActivity.zoomTouching = false;
                        
                        // 移除之前的隐藏任务并重新设置隐藏任务
                        cameraActivity.mainHandler.removeCallbacks(cameraActivity.getStopRunnable());
                        // After release, the hide task runs 2500 ms later unless a new drag
                        // removes it first.
                        cameraActivity.mainHandler.postDelayed(cameraActivity.getStopRunnable(), 2500);
                    }
                }
                break;
        }

        // Default behavior
        return super.onTouchEvent(event);//Java语法：调用父类中被重写的方法

    }

    /**
     * With a wide camera, the main segment gives 1 + zoomScale × (progress − 90) and the wide
     * segment gives 0.6 + wideAngleSlope × progress. A progress outside 0 to 360 leaves zoom
     * unchanged. Rounding to tenths turns 5.46 into 5.5. String.format uses the default locale, so
     * the decimal separator can vary.
     */
    public final void updateZoomLabel() {
        if (hasWideAngleCamera) {
            if (progress >= 90 && progress <= 360) {
                // 普通模式
                zoom = 1f - zoomScale * 90f + progress * zoomScale;
            } else if (progress >= 0 && progress < 90) {
                // 广角模式
                zoom = 0.6f + wideAngleSlope * progress; // 基准缩放为0.6
            }
        } else {
            // 单摄像头情况下，仅使用普通模式的缩放计算
            zoom = 1f + (zoomScale * progress);
        }
        zoom = Math.round(zoom * 10) / 10.0f;
        // 格式化为一位小数
        zoomLabel = String.format("%.1fx", zoom);
    }

    /**
     * Inverts updateZoomLabel: xPos is a zoom value, not a pixel. Example with max 10 and a wide
     * camera: main 5.5 gives (5.5 + 2) / 0.0333 = 225, and wide 0.8 gives 0.2 / 0.00444 = 45. The
     * result is truncated and not clamped, and zoomScale must already be set.
     */
    public final void setProgressFromPosition(float xPos, boolean isWideAngle) {
        if (hasWideAngleCamera) {
            // 根据当前模式更新进度
            if (isWideAngle) {
                progress = (int) ((xPos - 0.6f) / wideAngleSlope);
            } else {
                progress = (int) ((xPos - (1f - zoomScale * 90f)) / zoomScale);
            }
        } else {
            // 根据普通模式更新进度
            progress = (int) ((xPos - 1f) / zoomScale);
        }
        updateZoomLabel();
        invalidate(); // 更新界面
    }
}
