/*
 * A RecyclerView that shows a separate empty-state view when its adapter has zero items and sets
 * it to GONE otherwise. setAdapter moves adapterObserver from the old adapter to the new one. Both
 * setAdapter and setEmptyView re-check the state right away, so they can be called in either
 * order.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import z3.EmptyStateObserver;

/**
 * 空View的视图
 * */
public class EmptyRecyclerView extends RecyclerView {
    /**
     * 监听适配器数据改变通知的观察者
     * */
    public final EmptyStateObserver adapterObserver = new EmptyStateObserver(this, 1);

    /**
     * 空视图
     * */
    public View emptyView;
    
    final public static int DEFAULT_FLAG = 0;

    /**
     * 用于由布局文件进行创建时使用
     * @param context 上下文
     * @param attrs 初始化属性
     * */
    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateEmptyState() {
        // Does nothing while either the empty view or the adapter is missing.
        if (this.emptyView != null && this.getAdapter() != null) {
            boolean showIfEmpty = this.getAdapter().getItemCount() == 0;
            this.emptyView.setVisibility(showIfEmpty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = this.getAdapter();
        if (oldAdapter != null) {
            // Unregistering stops the old adapter from still reporting to this view.
            oldAdapter.unregisterAdapterDataObserver(this.adapterObserver);
        }

        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterObserver);
        }

        this.updateEmptyState();
    }

    /**
     * 设置空资源View视图
     * @param emptyView 空白占位View
     * */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        this.updateEmptyState();
    }
}
