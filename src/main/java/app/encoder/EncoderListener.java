package app.encoder;

/** Hears an encoder's life: ready to take frames, muxer started, muxer stopped. */
public interface EncoderListener {
    void onPrepared();

    void onMuxerStarted();

    void onMuxerStopped();
}
