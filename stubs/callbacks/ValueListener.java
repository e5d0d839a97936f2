package callbacks;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 2 uses; called members only. */
public interface ValueListener {
    void onValue(Object value);
}
