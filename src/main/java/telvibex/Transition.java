package telvibex;

import android.animation.TimeInterpolator;

import filter.Filter;

/**
 * A timed two-clip transition of the export. The export sets startUs at its first frame and
 * progress (0 to 1, through interpolator when one is set) from the elapsed time over durationUs.
 */
public class Transition extends Filter {
    public final long durationUs;
    public long startUs;
    public boolean started;
    public float progress;
    public TimeInterpolator interpolator;

    public Transition(long durationUs, String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader, true);
        this.durationUs = durationUs;
    }
}
