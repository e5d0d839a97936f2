package media;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 6 uses; called members only. */
public class ResultReference {
}
