package media;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 12 uses; called members only. */
public class VideoSize {
}
