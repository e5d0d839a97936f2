/*
 * Subclasses MediaProjection.Callback with three overrides that only call the superclass, so
 * content resize, visibility changes and stop get the framework's default handling.
 */
package bluetooth;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback
{
    @Override
    public final void onCapturedContentResize(final int n, final int n2) {
        super.onCapturedContentResize(n, n2);
    }
    
    @Override
    public final void onCapturedContentVisibilityChanged(final boolean b) {
        super.onCapturedContentVisibilityChanged(b);
    }
    
    @Override
    public final void onStop() {
        super.onStop();
    }
}
