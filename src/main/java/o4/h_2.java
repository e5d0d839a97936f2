package o4;

/** Float helper of the lookup-table interpolation in ui.anim.PhotoZoomInterpolator. */
public final class h_2 {
    private h_2() {
    }

    /** (end - start) * fraction + base: the value at fraction between two samples. */
    public static float c(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
