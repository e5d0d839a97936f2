/*
 * Carries a completion source and slot number for a callback whose superclass receives a fixed
 * interface descriptor and 0.
 */
package cast;

import app.task.CompletionSource;

public final class BundleCallback extends SizeComparator {
    public final CompletionSource callback;
    public final int slot;

    public BundleCallback(CompletionSource source, int i) {
        super("com.google.android.gms.cast.internal.IBundleCallback", 0);
        this.slot = i;
        this.callback = source;
    }
}
