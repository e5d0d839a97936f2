package n1;

/* Stand-in for media3's AudioCapabilitiesReceiver (audio attributes i, routed device h, a(capabilities)), which MultiActionReceiver kind 3 uses; called members only. */
public abstract class h_2 {
    public Object i;
    public Object h;

    public abstract void a(e_2 capabilities);
}
