package app.encoder;

import android.media.MediaCodec;

/** One MediaCodec encoder of a recording and the listener told when it stops. */
public class Encoder {
    public MediaCodec codec;
    public final EncoderListener listener;

    public Encoder(MediaCodec codec, EncoderListener listener) {
        this.codec = codec;
        this.listener = listener;
    }

    /** Stops and frees the codec, then tells the listener the recording stopped. */
    public void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                // The codec was never started or already failed; it is released below anyway.
            }
            codec.release();
            codec = null;
        }
        if (listener != null) {
            listener.onMuxerStopped();
        }
    }
}
