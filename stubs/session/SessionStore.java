package session;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 7 uses; called members only. */
public class SessionStore {
    public Object cacheMap;
}
