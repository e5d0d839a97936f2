/*
 * Observes a RecyclerView adapter on behalf of an EmptyRecyclerView. Each kind of data change,
 * whether a full change or an inserted, removed, changed or moved range, ends in the same call, so
 * the view decides afresh whether its empty state should show.
 */
package z3;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.view.EmptyRecyclerView;

/**
 * Adapter observer of an EmptyRecyclerView (kind 1): every change of the adapter's data shows or
 * hides the empty view again.
 */
public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final EmptyRecyclerView view;
    /**
     * Stored but not read by any method here.
     */
    public final int kind;

    public EmptyStateObserver(EmptyRecyclerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /**
     * Ignores what changed and lets the view recount; the range callbacks below do the same, so
     * none of their position arguments matter.
     */
    @Override
    public void onChanged() {
        view.updateEmptyState();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        view.updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        view.updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        view.updateEmptyState();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        view.updateEmptyState();
    }
}
