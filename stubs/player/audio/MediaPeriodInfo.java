package player.audio;

import media.TimelineSnapshot;
import source.MediaItemRef;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 3 uses; called members only. */
public class MediaPeriodInfo {
    public TimelineSnapshot timeline;
    public MediaItemRef periodId;
    public long startPositionUs;
    public long positionUs;
}
