/*
 * Builds an m1.j0_2 from a name and a log session id. The id comes from a new MediaMetricsManager
 * playback session when the media_metrics system service exists. Without the service it logs a
 * warning and uses LOG_SESSION_ID_NONE.
 */
package l1;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

public abstract class b0_2 {
    public static m1.j0_2 a(final Context context, final g0_2 playbackController, final boolean enabled, final String name) {
        final MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
        m1.g0_2 metricsListener;
        if (mediaMetricsManager == null) {
            metricsListener = null;
        } else {
            metricsListener = new m1.g0_2(context, mediaMetricsManager.createPlaybackSession());
        }
        if (metricsListener == null) {
            e1.p_2.f("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return new m1.j0_2(LogSessionId.LOG_SESSION_ID_NONE, name);
        }
        // When enabled is false, a session is still created and its id returned, but the metrics
        // listener is not registered with the collector.
        if (enabled) {
            m1.b0_2 collector = (m1.b0_2) playbackController.q;
            collector.f.a(metricsListener);
        }
        return new m1.j0_2(metricsListener.c.getSessionId(), name);
    }
}
