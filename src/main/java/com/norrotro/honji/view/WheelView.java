/*
 * Keeps a list of strings laid out left to right, one itemWidth each, and scrolls the view itself
 * with scrollTo while a finger drags. When the finger lifts, it picks the item whose centre is
 * nearest a mark at the middle of the view, and calls the listener only if that pick changed.
 * offset, set from the width in onSizeChanged, ties scroll position to item index both in
 * updateSelection and in the drag limits.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.render.DelayedTask;
import app.ui.widget.ActionListener;
import app.ui.widget.WheelSavedState;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal wheel picker: the items scroll under a centre mark and the one nearest the mark is
 * selected when the finger lifts.
 */
public class WheelView extends View {
    public final List<String> items = new ArrayList<>();
    public int selectedIndex;
    /**
     * 56 dp in pixels, set once in the constructor; every position sum multiplies or divides by
     * it.
     */
    public int itemWidth;
    /** Scroll offset that puts item 0 under the centre mark. */
    public int offset;
    public ActionListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Finger x and scroll at ACTION_DOWN; each move scrolls relative to these, not to the previous
     * move.
     */
    public float downX;
    public int downScroll;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemWidth = (int) (56 * density);
        paint.setTextSize(13 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Resets the pick without calling the listener.
        selectedIndex = 0;
        requestLayout();
        invalidate();
    }

    public String getSelectedText() {
        return items.get(selectedIndex);
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public void setSelectedPosition(int position) {
        // Clamped to the list; with no items it becomes 0.
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        post(new DelayedTask(5, this));
    }

    public void setOnWheelItemSelectedListener(ActionListener listener) {
        this.listener = listener;
    }

    /** Selects the item nearest the centre for the given scroll position. */
    public void updateSelection(int scrollX) {
        if (items.isEmpty()) {
            return;
        }
        // Item i is centred at i*itemWidth + itemWidth/2 and the mark at scrollX + width/2, so the
        // nearest item is round((scrollX + offset) / itemWidth); with offset 152 and itemWidth 56,
        // scrollX 0 gives 2.71, so item 3.
        int index = Math.max(0, Math.min(Math.round((scrollX + offset) / (float) itemWidth), items.size() - 1));
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the width less half an item: a width of 360 and items of 56 give 152.
        offset = w / 2 - itemWidth / 2;
        post(new DelayedTask(5, this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Keeps the mark between item 0 (scroll -offset) and the last item; 5 items of 56
                // with offset 152 allow -152..72. With no items, max drops below -offset and the
                // outer max pins the scroll at -offset.
                int max = (items.size() - 1) * itemWidth - offset;
                // Dragging left lowers x and so raises the scroll, moving the items left.
                scrollTo(Math.max(-offset, Math.min((int) (downScroll + downX - event.getX()), max)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateSelection(getScrollX());
                post(new DelayedTask(5, this));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Baseline that centres the text vertically; ascent is negative.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(i == selectedIndex ? Color.rgb(0x1E, 0x88, 0xE5) : Color.WHITE);
            canvas.drawText(items.get(i), i * itemWidth + itemWidth / 2f, y, paint);
        }
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        float centre = getScrollX() + getWidth() / 2f;
        // Mark 2 px wide and 6 px tall at the bottom centre of the visible area.
        canvas.drawRect(centre - 1, getHeight() - 6, centre + 1, getHeight(), paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        WheelSavedState state = new WheelSavedState(super.onSaveInstanceState());
        state.index = selectedIndex;
        state.max = items.size() - 1;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        WheelSavedState saved = (WheelSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        selectedIndex = saved.index;
    }
}
