/*
 * Holds three Surfaces, each backed by its own texture and SurfaceTexture, and lets a consumer
 * block until a given surface has a new frame. Each SurfaceTexture has its own lock and ready
 * flag. onFrameAvailable sets the flag that matches its argument by identity. awaitFrameA and
 * awaitFrameB each wait on one flag, clear it and then call updateTexImage for that texture only.
 * The EglCore is set up before any texture is made.
 */
package texture;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import filter.EglCore;

public final class TextureSurfaces implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * These start as the EGL14 no-display, no-context and no-surface values.
     */
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public final int textureA;
    public final int textureB;
    public final int textureC;
    public SurfaceTexture surfaceTextureA;
    public SurfaceTexture surfaceTextureB;
    public SurfaceTexture surfaceTextureC;
    public Surface surfaceA;
    public Surface surfaceB;
    public Surface surfaceC;
    /**
     * Each lock guards only the ready flag with the same letter, so waiting on one surface never
     * blocks signals for another.
     */
    public final Object frameLockA = new Object();
    public final Object frameLockB = new Object();
    public final Object frameLockC = new Object();
    public boolean frameReadyA;
    public boolean frameReadyB;
    public boolean frameReadyC;
    public EglCore eglCore;

    public TextureSurfaces(EglCore eglCore) {
        this.eglCore = eglCore;
        // Setup runs before glGenTextures, because GL calls act on the context that is current on
        // this thread.
        eglCore.setup();
        int[] textureIds = new int[3];
        GLES20.glGenTextures(3, textureIds, 0);
        for (int id : textureIds) {
            GLES20.glBindTexture(36197, id);
            GLES20.glTexParameteri(36197, 10241, 9729);
            GLES20.glTexParameteri(36197, 10240, 9729);
            GLES20.glTexParameteri(36197, 10242, 33071);
            GLES20.glTexParameteri(36197, 10243, 33071);
        }
        textureA = textureIds[0];
        textureB = textureIds[1];
        textureC = textureIds[2];

        // The listener is registered before each Surface is created, so frames drawn into that
        // Surface reach onFrameAvailable from the first one on.
        surfaceTextureA = new SurfaceTexture(textureA);
        surfaceTextureA.setOnFrameAvailableListener(this);
        surfaceA = new Surface(surfaceTextureA);

        surfaceTextureB = new SurfaceTexture(textureB);
        surfaceTextureB.setOnFrameAvailableListener(this);
        surfaceB = new Surface(surfaceTextureB);

        surfaceTextureC = new SurfaceTexture(textureC);
        surfaceTextureC.setOnFrameAvailableListener(this);
        surfaceC = new Surface(surfaceTextureC);
    }

    public final void awaitFrameA() {
        synchronized (frameLockA) {
            // Waits up to 10 seconds. A wake-up that finds the flag still false throws at once,
            // and an interrupt is rethrown unchecked.
            while (!frameReadyA) {
                try {
                    frameLockA.wait(10000L);

                    if (!frameReadyA) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // The flag is cleared under the lock and the image is latched outside it;
            // updateTexImage must run on the thread that owns the GL context.
            frameReadyA = false;
        }
        surfaceTextureA.updateTexImage();
    }

    /**
     * Same steps as awaitFrameA, applied to surface B's lock, flag and SurfaceTexture.
     */
    public final void awaitFrameB() {
        synchronized (frameLockB) {
            while (!frameReadyB) {
                try {
                    frameLockB.wait(10000L);

                    if (!frameReadyB) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            frameReadyB = false;
        }
        surfaceTextureB.updateTexImage();
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {

        // Matches by reference, so a SurfaceTexture that is none of the three is ignored. A second
        // signal for a surface before its flag was cleared throws.
        if (surfaceTexture == surfaceTextureA) {
            synchronized (frameLockA) {
                if (frameReadyA) {
                    throw new RuntimeException("frameAvailable already set, frame could be dropped");
                } else {
                    frameReadyA = true;
                    frameLockA.notifyAll();
                }
            }
        } else if (surfaceTexture == surfaceTextureB) {
            synchronized (frameLockB) {
                if (frameReadyB) {
                    throw new RuntimeException("frameAvailable already set, frame could be dropped");
                } else {
                    frameReadyB = true;
                    frameLockB.notifyAll();
                }
            }
        } else if (surfaceTexture == surfaceTextureC) {
            synchronized (frameLockC) {
                if (frameReadyC) {
                    throw new RuntimeException("frameAvailable already set, frame could be dropped");
                } else {
                    frameReadyC = true;
                    frameLockC.notifyAll();
                }
            }
        }
    }

}
