package source;

import timing.TimeWrapper;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 10 uses; called members only. */
public abstract class SeekController {
    public TimeWrapper pendingTime;
    public Object seekRequest;
    public long durationUs;
    public boolean seeking;
    public boolean durationUnknown;
    public int seekState;
    public boolean attached;
    public Listener listener;

    public abstract void updateState();

    public interface Listener {
        void onTimeChanged(long durationUs, boolean live, boolean durationUnknown);
    }
}
