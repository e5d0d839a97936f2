package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import player.audio.PlayerListenerHolder;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 14 uses; called members only. */
public class SurfaceHolderHandler {
    public SurfaceTexture texture;
    public Surface surface;
    public final CopyOnWriteArrayList<PlayerListenerHolder> listeners = new CopyOnWriteArrayList<>();
}
