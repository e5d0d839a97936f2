package handlers;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 5, 11, 12, 13 uses; called members only. */
public class HandlerHolder {
    public Object listener;
    public Object handler;
}
