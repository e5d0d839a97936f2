package common;

import android.net.Uri;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 2 uses; called members only. */
public interface PlayerSource {
    Uri getSourceUri();
}
