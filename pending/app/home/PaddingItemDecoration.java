package app.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.cast.x_2;

import z3.l0_2;
import z3.z0_2;

/**
 * Keeps the offsets set by super and then overrides only the left one. Calling super after the
 * assignment would undo that.
 */
public final class PaddingItemDecoration extends l0_2 {
    @Override
    public final void a(Rect outRect, View view, RecyclerView recyclerView, z0_2 state) {
        x_2.j(outRect, "outRect");
        x_2.j(view, "view");
        x_2.j(recyclerView, "parent");
        x_2.j(state, "state");
        super.a(outRect, view, recyclerView, state);
        // Fixed left inset for every item.
        outRect.left = (int) x_2.p(22.0f);
    }
}
