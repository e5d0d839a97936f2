package player.audio;

import media.TimelineSnapshot;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 3 uses; called members only. */
public abstract class PlaylistTimeline extends TimelineSnapshot {
    public TimelineSnapshot[] timelines;
}
