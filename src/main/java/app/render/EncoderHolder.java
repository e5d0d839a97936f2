package app.render;

import app.camera2.CameraContext;
import app.encoder.EncoderSession;
import app.filter.FilterPipeline;

/**
 * Last stage of the camera preview: draws the processed frame to the screen. It also holds the
 * recording's encoders and the camera screen told when recording starts and stops.
 */
public class EncoderHolder extends FilterPipeline {
    public final EncoderSession session = new EncoderSession();
    public boolean isRecording;
    public CameraContext cameraContext;
    /** Set to keep the encoder's start from being reported to the camera screen. */
    public boolean skipStartCallback;

    /** Called once both encoders are released; the next recording reports its start again. */
    public void onRecordingStopped() {
        skipStartCallback = false;
    }
}
