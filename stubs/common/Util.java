package common;

import android.os.Build;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 5, 11, 12, 13 uses; called members only. */
public final class Util {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
