package timing;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 10 uses; called members only. */
public abstract class TimeWrapper {
    public abstract long getDurationUs();

    public abstract boolean isLive();
}
