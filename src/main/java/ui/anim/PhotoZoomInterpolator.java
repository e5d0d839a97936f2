/*
 * Maps animation progress to a scaled value, and field mode picks how. Both constructors set mode
 * 2 and a DecelerateInterpolator as data, so by default the call is delegated. Modes 0 and 1 run
 * the same code: they treat data as ascending input keys and source as matching output values,
 * both float arrays. They find the segment around the input by binary search and pass its end
 * values and the fraction through it to h_2.c.
 */
package ui.anim;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.norrotro.honji.view.PhotoView;

import o4.h_2;

public final class PhotoZoomInterpolator implements Interpolator {
    public final Object source;
    public Object data;
    public int mode;

    // the second argument is not used
    public PhotoZoomInterpolator(final PhotoView photoView, final int extra) {
        this(photoView);
    }

    public PhotoZoomInterpolator(final PhotoView photoView) {
        this.mode = 2;
        this.source = photoView;

        this.data = new DecelerateInterpolator();
    }

    @Override
    public final float getInterpolation(final float input) {
        switch (this.mode) {
            default: {
                // A null data makes this branch return the input unchanged.
                final TimeInterpolator timeInterpolator = (Interpolator) this.data;
                float result = input;
                if (timeInterpolator != null) {
                    result = timeInterpolator.getInterpolation(input);
                }
                return result;
            }
            case 0: {
                // Inputs at or outside 0 and 1 are clamped before the array lookup, so the search
                // only sees values inside the range.
                if (input <= 0.0f) {
                    return 0.0f;
                }
                if (input >= 1.0f) {
                    return 1.0f;
                }
                // binary search for the segment containing input
                int i = 0;
                int j = ((float[]) this.data).length - 1;
                // The search keeps data[i] <= input < data[j] and stops when i and j are
                // neighbours. For example, keys {0, 0.5, 1} with input 0.75 end with i=1, j=2, and
                // a fraction of 0.5.
                while (j - i > 1) {
                    int k = i + j >> 1;
                    if (input < ((float[]) this.data)[k]) {
                        j = k;
                    } else {
                        i = k;
                    }
                }
                final float n = ((float[]) this.data)[j] - ((float[]) this.data)[i];
                // A zero-width segment returns the stored value at i, which avoids dividing by
                // zero.
                if (n == 0.0f) {
                    return ((float[]) this.source)[i];
                }
                return h_2.c(((float[]) this.source)[j], ((float[]) this.source)[i], (input - ((float[]) this.data)[i]) / n, ((float[]) this.source)[i]);
            }
            // Same lookup as mode 0.
            case 1: {
                if (input <= 0.0f) {
                    return 0.0f;
                }
                if (input >= 1.0f) {
                    return 1.0f;
                }
                int i = 0;
                int j = ((float[]) this.data).length - 1;
                while (j - i > 1) {
                    int k = i + j >> 1;
                    if (input < ((float[]) this.data)[k]) {
                        j = k;
                    } else {
                        i = k;
                    }
                }
                final float n = ((float[]) this.data)[j] - ((float[]) this.data)[i];
                if (n == 0.0f) {
                    return ((float[]) this.source)[i];
                }
                return h_2.c(((float[]) this.source)[j], ((float[]) this.source)[i], (input - ((float[]) this.data)[i]) / n, ((float[]) this.source)[i]);
            }
        }
    }
}
