package e1;

/* Stand-in for media3's NetworkTypeObserver (a(observer, type) records the network type), which MultiActionReceiver kind 1 uses; called members only. */
public class s_2 {
    public int networkType;

    public static void a(s_2 observer, int networkType) {
        observer.networkType = networkType;
    }
}
