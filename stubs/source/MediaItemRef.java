package source;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 3 uses; called members only. */
public abstract class MediaItemRef {
    public Object value;

    public abstract boolean isAd();
}
