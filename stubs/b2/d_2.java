package b2;

/* Stand-in for media3's RequirementsWatcher (a() rechecks the requirements), which MultiActionReceiver kind 4 uses; called members only. */
public interface d_2 {
    void a();
}
