package loader;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 6 uses; called members only. */
public class LoaderTask {
    public LoaderHolder loaderHolder;
    public boolean cancelled;
    public Object future;
    public int id;
}
