package cache;

import android.net.Uri;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 7, 8 uses; called members only. */
public abstract class CacheEntry {
    public boolean regionsExpired;

    public abstract void invalidate(boolean expired);

    public abstract void load(Uri uri);
}
