package cache;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 7 uses; called members only. */
public class CacheMap {
    public final Map<Object, CacheEntry> entries = new HashMap<>();
}
