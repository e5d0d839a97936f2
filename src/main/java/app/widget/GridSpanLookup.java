package app.widget;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of a grid whose subclass answers under spanSizeAt.
 */
public abstract class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public abstract int spanSizeAt(int position);

    @Override
    public int getSpanSize(int position) {
        return spanSizeAt(position);
    }
}
