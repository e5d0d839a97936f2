/*
 * Sets up EGL in the constructor: the default display, an RGBA 8888 config for ES 2, a context and
 * a window surface over the given Surface. Any failed step throws RuntimeException. makeCurrent()
 * must run on the drawing thread before GL calls, and release() tears everything down.
 */
package egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An OpenGL ES 2 context drawing into one window surface, such as a video encoder's input
 * surface. mode holds flags: FLAG_RECORDABLE asks for a config the encoder can take.
 */
public final class EglSurface {
    public static final int FLAG_RECORDABLE = 1;
    /** EGL_RECORDABLE_ANDROID from EGLExt, which API 24 lacks. */
    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public final int mode;
    public EGLDisplay display;
    public EGLContext context;
    public EGLSurface surface;

    public EglSurface(Surface window, int mode) {
        this.mode = mode;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // Fills version[0] with the major and version[1] with the minor EGL version.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        // Key-value pairs ended by EGL_NONE. Without the flag, the pair becomes EGL_NONE, 1, which
        // ends the list there, and the final EGL_NONE is never reached.
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                (mode & FLAG_RECORDABLE) != 0 ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for at most one config; a count of 0 means none matched.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("unable to find an EGL config");
        }
        // No shared context; client version 2 matches the ES2 renderable bit above.
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        surface = EGL14.eglCreateWindowSurface(display, configs[0], window, new int[]{EGL14.EGL_NONE}, 0);
        if (context == EGL14.EGL_NO_CONTEXT || surface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("unable to create the EGL context or surface");
        }
    }

    /** Makes the context current on the calling thread, drawing into the surface. */
    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            // Unbinds the context from this thread before destroying the surface and context.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        // Reset after teardown, so a second call to release() skips the EGL calls.
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        surface = EGL14.EGL_NO_SURFACE;
    }
}
