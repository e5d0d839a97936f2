package media;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 3 uses; called members only. */
public class Period {
    public long positionInWindowUs;
}
