package media;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 3 uses; called members only. */
public abstract class TimelineSnapshot {
    public abstract boolean isEmpty();

    public abstract Period getPeriod(Object periodUid, Period period);
}
