/*
 * A horizontal row of indicator dots. setSize rebuilds the row with that many plain views, all
 * unfocused and at the inactive size. setIndex then gives one child the focused drawable and the
 * larger size, and gives every other child the unfocused look. The two sizes are static, so each
 * new instance resets them for all instances.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;

/**
 * 指示器视图，统一管理
 * 指示器个数和大小。
 * */
public class IndicatorView extends LinearLayout {

    public static int activeSize;
    public static int inactiveSize;
    
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 确保LinearLayout的子视图水平排列
        setOrientation(HORIZONTAL);
        // The active dot is one step larger than the inactive one, so the current page stands out.
        activeSize = (int) x_2.p(8.0F);
        inactiveSize = (int) x_2.p(7.0F);
    }

    //根据索引调整指示器颜色
    public void setIndex(int index) {
        // An index at or past the child count changes nothing. A negative index matches no child,
        // so every dot turns unfocused.
        if (index < getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                final View indicator = getChildAt(i);
                final LayoutParams params = (LayoutParams) indicator.getLayoutParams();
                
                if (i == index) {
                    indicator.setBackgroundResource(R.drawable.indicator_focused);
                    // 激活状态尺寸
                    params.height = params.width = activeSize;
                } else {
                    indicator.setBackgroundResource(R.drawable.indicator_unfocused);
                    // 未激活状态尺寸
                    params.height = params.width = inactiveSize;
                }
                indicator.requestLayout(); // 触发重新布局
            }
        }
    }

    // 设置指示器个数
    public void setSize(int size) {
        // 清除现有的 View
        removeAllViews();

        // 添加新的 View
        for (int i = 0; i < size; i++) {
            final View indicator = new View(getContext());
            indicator.setBackgroundResource(R.drawable.indicator_unfocused);

            // 获取指示器尺寸
            int indicatorSize = inactiveSize; // 使用未激活状态的 inactiveSize

            // 创建布局参数
            LayoutParams params = new LayoutParams(indicatorSize, indicatorSize);
            // The margins are raw pixels, not dp, giving a 20 px gap between neighbouring dots.
            params.leftMargin = 10;
            params.rightMargin = 10;

            // 将 View 添加到 LinearLayout
            addView(indicator, params);
        }

    }
}
