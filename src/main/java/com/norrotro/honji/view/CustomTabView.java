/*
 * Shows shooting-mode tabs as a vertical scroll wheel. setTabs adds one TabLabelView per TabItem
 * to a TabFlingLayout, and onLayout makes each one a fifth of the view's height, with two tab
 * heights of padding above and below so the first and last tabs can reach the middle row.
 * onScrollChanged works out which tab is centered, gives a haptic tick when it changes and marks
 * it selected. On touch release a delayed task is queued. updateSelectedTab snaps to the selected
 * tab and passes its mode to the CameraActivity behind the listener. A gradient drawn over the
 * visible area darkens the edges, and a disabled view swallows touches and dims unselected tabs.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.ui.widget.CameraWidgetListener;
import app.ui.widget.TabFlingLayout;
import app.ui.widget.TabItem;
import app.ui.widget.TabLabelView;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.model.VideoResolution;

import app.camera.CameraActionRunnable;
import app.camera.CameraSwitchMaps;
import app.camera.CameraUiListener;

import ui.binding.MainLayoutBinding;

import app.render.DelayedTask;

public class CustomTabView extends ScrollView {

    /**
     * Static, so the value from the most recently built instance is the one all instances share.
     */
    public static int primaryColor;
    public TabItem[] tabs;
    public int tabHeight;
    public int centerOffset;
    public final TabFlingLayout tabContainer;

    public CameraWidgetListener tabChangeListener;

    public int selectedIndex = 0;
    /**
     * Starting at -1 means the first updateSelectedTab always notifies the listener, even for
     * index 0.
     */
    public int lastSelectedIndex = -1;

    public final DelayedTask scrollStopTask = new DelayedTask(1, this);
    public final Handler handler = new Handler();

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new TabFlingLayout(this, getContext());
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer);

        this.gradientPaint = new Paint();
        primaryColor = context.getColor(R.color.color_primary);
    }

    public final void updateSelectedTab() {
        // 调整滚动位置
        setScrollY(selectedIndex * tabHeight);
        // 更新选中状态
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            // Only the selected tab is left alone here; onScrollChanged has already marked it, and
            // this loop clears any other tab left selected by a fast scroll.
            TabLabelView tab = (TabLabelView) tabContainer.getChildAt(i);
            if (i != selectedIndex) {
                tab.setSelected(false);
            }
        }
        // 通知监听器
        if (tabChangeListener != null && lastSelectedIndex != selectedIndex) {
            // Recording the index before notifying stops repeated calls for the same tab from
            // applying the mode again.
            lastSelectedIndex = selectedIndex;
            TabItem tab = tabs[selectedIndex];
            CameraActivity activity = ((CameraUiListener) tabChangeListener).activity;
            c_2.l(Log.INFO, tab);
            ShootingMode mode = tab.mode;
            // Nothing below runs when the tab's mode is already the activity's mode.
            if (activity.shootingMode != mode) {
                activity.shootingMode = mode;
                activity.applyShootingMode();
                // Hitchcock mode is turned on only when the camera can zoom beyond 1×; otherwise
                // it is turned off, whatever the mode.
                if (activity.shootingMode == ShootingMode.HITCHCOCK
                        && activity.getCameraController().maxZoom > 1.0f) {
                    activity.getCameraController().setHitchcockMode(true);
                    VideoResolution backVideoResolution = activity.getSetupBean().getBackVideoResolution();
                    int resolutionCase;
                    if (backVideoResolution == null) {
                        resolutionCase = -1;
                    } else {
                        // The switch-map gives an int case for the resolution, and null is -1.
                        resolutionCase = CameraSwitchMaps.$SwitchMap$com$xky$honji$model$VideoResolution[backVideoResolution.ordinal()];
                    }
                    MainLayoutBinding binding = activity.binding;
                    if (binding == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    // Case 3 shows the 1080 icon, case 5 the 4K icon, and every other case,
                    // including -1, the 720 icon.
                    if (resolutionCase == 3) {
                        ((CustomImageButton) binding.itemTwoView).setImageResource(R.mipmap.ic_c_resolution_1080_30);
                    } else if (resolutionCase == 5) {
                        ((CustomImageButton) binding.itemTwoView).setImageResource(R.mipmap.ic_c_resolution_4k_30);
                    } else {
                        ((CustomImageButton) binding.itemTwoView).setImageResource(R.mipmap.ic_c_resolution_720_30);
                    }
                } else {
                    activity.getCameraController().setHitchcockMode(false);
                }
                MainLayoutBinding binding = activity.binding;
                if (binding == null) {
                    x_2.f0("binding");
                    throw null;
                }
                ((CustomTabView) binding.extraViewFive).setEnabled(false);
                // The CustomTabView in binding.extraViewFive is disabled, so its
                // dispatchTouchEvent swallows touches, and a CameraActionRunnable is posted 200 ms
                // later.
                activity.mainHandler.postDelayed(new CameraActionRunnable(activity, 29), 200L);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            // Returning true consumes the event without passing it on, so a disabled wheel cannot
            // scroll.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }


    public final Paint gradientPaint;
    public static final int[] gradientColors = new int[]{
            Color.BLACK, Color.argb(100, 0, 0, 0), Color.TRANSPARENT, Color.argb(100, 0, 0, 0), Color.BLACK
    };

    @Override
    public final void draw(Canvas canvas) {
        // ScrollView draws children in scrolled content coordinates, so the overlay rect starts at
        // getScrollY() to cover exactly the visible window.
        super.draw(canvas);

        // 创建渐变shader和画笔
        LinearGradient shader = new LinearGradient(
                0, getScrollY(), 0, getScrollY() + getHeight(),
                gradientColors, null, Shader.TileMode.CLAMP
        );
        // With null positions the five colors are spread evenly: opaque black at the top and
        // bottom edges, partly dark at the quarter points, clear in the middle row.
        Paint paint = this.gradientPaint;
        paint.setShader(shader);

        // 绘制渐变矩形
        canvas.drawRect(new Rect(0, getScrollY(), getWidth(), getScrollY() + getHeight()), paint);

    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout and the tab sizing below run only when r exceeds b; otherwise children
        // keep their last layout.
        if (r > b) {
            super.onLayout(changed, l, t, r, b);
            centerOffset = getHeight() / 2;
            // Five rows are visible, e.g. a 500 px view gives 100 px tabs, 200 px padding at each
            // end and a centerOffset of 250.
            tabHeight = getHeight() / 5;
            tabContainer.setPadding(0, tabHeight * 2, 0, tabHeight * 2);
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View tab = tabContainer.getChildAt(i);
                tab.getLayoutParams().height = tabHeight;
                tab.getLayoutParams().width = getWidth();
            }
            // With that padding, scrolling to index × tabHeight puts tab index in the middle row,
            // e.g. index 3 scrolls to 300.
            setScrollY(selectedIndex * tabHeight);
        }
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        int i;
        // The row under the view's center, less the two padding rows, gives the centered tab; with
        // 100 px tabs, scrollY 149 gives (149 + 250) / 100 − 2 = 1 and scrollY 150 gives 2.
        int index = (getScrollY() + centerOffset) / tabHeight;
        TabFlingLayout tabFlingLayout = tabContainer;
        i = index - 2;

        // The tick fires only when the centered index changes, not on every scroll pixel.
        if (tabFlingLayout.tabView.selectedIndex != i) {
            tabFlingLayout.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }

        tabFlingLayout.tabView.selectedIndex = i;

        // getChildAt returns null for indexes out of range, so the null checks cover the first and
        // last tabs and overscroll; tabs further away are left for updateSelectedTab to clear.
        View prevView = tabFlingLayout.getChildAt(i - 1);
        View selectedView = tabFlingLayout.getChildAt(i);
        View nextView = tabFlingLayout.getChildAt(i + 1);

        TabLabelView prevNextItemView = (TabLabelView) prevView;
        if (prevNextItemView != null) {
            prevNextItemView.setSelected(false);
        }

        TabLabelView selectedItemView = (TabLabelView) selectedView;
        if (selectedItemView != null) {
            selectedItemView.setSelected(true);
        }

        TabLabelView nextItemView = (TabLabelView) nextView;
        if (nextItemView != null) {
            nextItemView.setSelected(false);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        tabContainer.onTouchEvent(event);

        // 处理滚动停止事件
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            c_2.z("触摸停止", getScrollY());
            // Removing the pending task first means a run of quick releases leaves one task, 50 ms
            // after the last release.
            handler.removeCallbacks(scrollStopTask);
            handler.postDelayed(scrollStopTask, 50);
        }
        // super still handles the drag and fling scrolling after the container has seen the event.
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TabLabelView tab = (TabLabelView) tabContainer.getChildAt(i);
            if (enabled) {
                tab.setAlpha(1f);
            } else {
                // When disabled, only the selected tab stays fully opaque and the rest drop to
                // half alpha.
                if (tab.isSelected()) {
                    tab.setAlpha(1f);
                } else {
                    tab.setAlpha(0.5f);
                }
            }
        }
    }

    public void setOnTabChangeListener(CameraWidgetListener listener) {
        this.tabChangeListener = listener;
    }

    @Override
    public void setScrollY(int value) {
        super.setScrollY(value);
        // getScrollY is read back instead of the argument, so lastScrollY holds the position
        // actually applied.
        lastScrollY = getScrollY();
    }

    public int lastScrollY;

    public void setSelectedMode(ShootingMode shootingMode) {
        int selectedIndex = -1;
        // tabs is read directly, so setTabs must run first; the first tab with a matching mode
        // wins.
        for (int i = 0; i < tabs.length; i++) {
            TabItem tab = tabs[i];
            if (shootingMode == tab.mode) {
                selectedIndex = i;
                break;
            }
        }
        // A mode with no tab leaves the selection and scroll unchanged.
        if (selectedIndex < 0) {
            return;
        }
        this.selectedIndex = selectedIndex;
        // Before the first layout tabHeight is 0 and this scrolls to 0; onLayout later scrolls to
        // selectedIndex × tabHeight.
        setScrollY(selectedIndex * tabHeight);
        updateSelectedTab();
    }

    public void setTabs(TabItem[] tabs) {
        this.tabs = tabs;
        // Labels are appended after any already in the container, in array order, so child index i
        // matches tabs[i] only when the container starts empty.
        for (TabItem tab : tabs) {
            TabLabelView tabView;
            // The second constructor argument is true only for tabs whose text contains the
            // tab_模板拍摄 string.
            if (tab.text.contains(x_2.D(R.string.tab_模板拍摄))) {
                tabView = new TabLabelView(getContext(), true);
            } else {
                tabView = new TabLabelView(getContext(), false);
            }
            String text = tab.text;
            tabView.text = text;
            // Text equal to the view's tagged string is drawn with a 1.5 px fill-and-stroke so it
            // appears bolder.
            if (text.equals(tabView.tagged)) {
                Paint paint = tabView.textPaint;
                paint.setStrokeWidth(1.5F);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            tabView.invalidate();
            tabContainer.addView(tabView);
        }
        // The container is redrawn once after all labels are added.
        invalidate();
    }

}
