package android.support.v4.media.session;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 7 uses; called members only. */
public class g0_2 {
    public Object b;
}
