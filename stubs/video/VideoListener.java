package video;

import media.VideoSize;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 11, 12, 13 uses; called members only. */
public interface VideoListener {
    void onVideoCodecError(Exception error);

    void onVideoSizeChanged(VideoSize size);

    void onVideoDecoderReleased(String decoderName);
}
