package app.encoder;

/** The encoders of one recording: video (primary) and audio (secondary). */
public class EncoderSession {
    public Encoder primaryEncoder;
    public Encoder secondaryEncoder;
}
