package app.events;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 0 uses; called members only. */
public interface TaskQueue {
    void scheduleNext();
}
