package session;

import android.net.Uri;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 7 uses; called members only. */
public class MediaRequest {
    public Uri uri;
}
