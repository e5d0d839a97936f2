package loader;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import media.ResultReference;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 6 uses; called members only. */
public abstract class LoaderHolder {
    public int activeCount;
    public Looper looper;
    public final List<LoaderTask> pendingTasks = new ArrayList<>();

    public abstract Object load(Looper looper, int id, ResultReference result, boolean retry);
}
