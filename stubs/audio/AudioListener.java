package audio;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 5 uses; called members only. */
public interface AudioListener {
    void onAudioDecoderReleased(String decoderName);
}
