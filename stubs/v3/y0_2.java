package v3;

/* Stand-in for media3's AudioBecomingNoisyManager listener (a() on ACTION_AUDIO_BECOMING_NOISY), which MultiActionReceiver kind 5 uses; called members only. */
public interface y0_2 {
    void a();
}
