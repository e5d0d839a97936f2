package android.support.v4.media;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding shared by several layouts: seven child views in the slots c..i_3, picked by kind
 * (3 = activity_main, 6 = fragment_setting, others = the camera preview). Callers cast each slot
 * to the view type of their layout.
 */
public final class d_2 {
    public final int kind;
    public final ViewGroup root;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i_3;

    public d_2(ViewGroup root, Object c, Object d, Object e, Object f, Object g, Object h, Object i_3, int kind) {
        this.kind = kind;
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i_3 = i_3;
    }

    /** The layout's root view. */
    public View b() {
        return root;
    }
}
