/*
 * Gives RecyclerView items fixed spacing. Each of the four stored margins is passed through x_2.p
 * and the result is written into the offsets rect.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.cast.x_2;


public final class MarginItemDecoration extends RecyclerView.ItemDecoration {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

                    /**
                     * Top and right are always 0; the int arguments are stored as floats.
                     */
                    public MarginItemDecoration(int left, int bottom) {
        this.left = left;
        this.top = 0;
        this.right = 0;
        this.bottom = bottom;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The super call runs first and all four sides are then overwritten, so none of its
        // offsets remain.
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.left = (int) x_2.p((float) this.left);
        rect.top = (int) x_2.p((float) this.top);
        rect.right = (int) x_2.p((float) this.right);
        rect.bottom = (int) x_2.p((float) this.bottom);
    }
}
