package tracks;

import java.util.List;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 9 uses; called members only. */
public abstract class TrackUpdater {
    public static void update(TrackUpdater updater, List tracks) {
        updater.onTracks(tracks);
    }

    protected abstract void onTracks(List tracks);
}
