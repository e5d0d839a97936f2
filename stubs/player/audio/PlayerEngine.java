package player.audio;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 4 uses; called members only. */
public class PlayerEngine {
    public static int VERSION;
}
