package player.audio;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 3 uses; called members only. */
public class PlaybackUpdate {
    public int opsDelta;
    public boolean discontinuity;
    public int discontinuityPos;
    public MediaPeriodInfo periodInfo;
}
