package session;

import android.support.v4.media.session.g0_2;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 7 uses; called members only. */
public class SessionController {
    public g0_2 sessionHolder;
}
