package player.audio;

import androidx.media3.common.Player;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 14 uses; called members only. */
public class PlayerListenerHolder {
    public Player player;
}
