package app.render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.SystemClock;

import java.nio.FloatBuffer;

import app.camera2.CameraContext;
import app.encoder.Encoder;
import app.encoder.EncoderSession;
import app.filter.FilterPipeline;

/**
 * Last stage of the camera preview: draws the processed frame to the screen. It also holds the
 * recording's encoders and the camera screen told when recording starts and stops. While
 * recording it draws the frame into the video encoder's input surface as well, one frame each
 * frameInterval ms, stamped frameRate frames a second.
 */
public class EncoderHolder extends FilterPipeline {
    public final EncoderSession session = new EncoderSession();
    public boolean isRecording;
    public CameraContext cameraContext;
    /** Set to keep the encoder's start from being reported to the camera screen. */
    public boolean skipStartCallback;
    public long frameInterval;
    public int frameRate;
    public int frameCount;
    public long nextFrameTime;
    public int videoWidth;
    public int videoHeight;
    /** The encoder's input surface as the GL thread's EGL draws into it, made on the first frame. */
    public EGLSurface encoderSurface;

    @Override
    public void draw(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.draw(texture, vertexBuffer, textureBuffer);
        Encoder encoder = session.primaryEncoder;
        long now = SystemClock.elapsedRealtime();
        if (!isRecording || encoder == null || now < nextFrameTime) {
            return;
        }
        nextFrameTime = now + frameInterval;
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLSurface screen = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLContext context = EGL14.eglGetCurrentContext();
        if (encoderSurface == null) {
            int[] configId = new int[1];
            EGL14.eglQueryContext(display, context, EGL14.EGL_CONFIG_ID, configId, 0);
            EGLConfig[] configs = new EGLConfig[1];
            EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_CONFIG_ID, configId[0], EGL14.EGL_NONE}, 0,
                    configs, 0, 1, new int[1], 0);
            encoderSurface = EGL14.eglCreateWindowSurface(display, configs[0], encoder.inputSurface,
                    new int[]{EGL14.EGL_NONE}, 0);
        }
        EGL14.eglMakeCurrent(display, encoderSurface, encoderSurface, context);
        GLES20.glViewport(0, 0, videoWidth, videoHeight);
        super.draw(texture, vertexBuffer, textureBuffer);
        EGLExt.eglPresentationTimeANDROID(display, encoderSurface, frameCount++ * 1000000000L / frameRate);
        EGL14.eglSwapBuffers(display, encoderSurface);
        EGL14.eglMakeCurrent(display, screen, screen, context);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        encoder.drain(false);
    }

    /** Called once both encoders are released; the next recording reports its start again. */
    public void onRecordingStopped() {
        skipStartCallback = false;
        if (encoderSurface != null) {
            EGL14.eglDestroySurface(EGL14.eglGetCurrentDisplay(), encoderSurface);
            encoderSurface = null;
        }
    }
}
