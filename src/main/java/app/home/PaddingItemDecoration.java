/*
 * Gives each RecyclerView item a fixed left inset and leaves the other sides as the default
 * offsets set them.
 */
package app.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.cast.x_2;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        x_2.j(outRect, "outRect");
        x_2.j(view, "view");
        x_2.j(recyclerView, "parent");
        x_2.j(state, "state");
        // super runs first, so its values remain for top, right and bottom, and only left is then
        // overwritten.
        super.getItemOffsets(outRect, view, recyclerView, state);
        // Fixed left inset for every item.
        outRect.left = (int) x_2.p(22.0f);
    }
}
