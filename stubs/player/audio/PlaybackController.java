package player.audio;

import java.util.List;

import media.Period;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 3 uses; called members only. */
public abstract class PlaybackController {
    public int pendingOps;
    public int lastPosition;
    public boolean pendingSeek;
    public MediaPeriodInfo playbackState;
    public int lastWindowIndex;
    public long lastWindowPosition;
    public List trackHolders;
    public Period period;

    public abstract void updatePlayback(MediaPeriodInfo info, int reason, boolean discontinuity, int discontinuityReason, long contentPositionUs, int oldIndex, boolean repeat);
}
