package e1;

import android.os.Build;

/* Stand-in for media3's Util.SDK_INT, which MultiActionReceiver and l1.a0_2 uses; called members only. */
public final class c0_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
