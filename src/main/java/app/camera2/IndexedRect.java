/*
 * Pairs a rectangle with an integer index; both are fixed at construction.
 */
package app.camera2;

import android.graphics.Rect;

public final class IndexedRect {
    public final Rect bounds;
    public final int index;

    public IndexedRect(int index, Rect bounds) {
        this.bounds = bounds;
        this.index = index;
    }
}
