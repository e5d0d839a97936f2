/*
 * Stand-in for media3's event-dispatcher task (internal to media3): tells the video renderer's
 * event listener that the first frame was rendered to the surface.
 */
package app.video;

import android.view.Surface;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import handlers.HandlerHolder;

public final class SurfaceUpdateTask implements Runnable {
    public final HandlerHolder holder;
    public final Surface surface;
    public final long renderTimeMs;

    public SurfaceUpdateTask(HandlerHolder holder, Surface surface, long renderTimeMs) {
        this.holder = holder;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        ((VideoRendererEventListener) holder.listener).onRenderedFirstFrame(surface, renderTimeMs);
    }
}
