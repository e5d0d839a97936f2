package timing;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 10 uses; called members only. */
public class UnsetTime extends TimeWrapper {
    private final long durationUs;

    public UnsetTime(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isLive() {
        return false;
    }
}
