/*
 * Pulls frames from three SurfaceTextures back into CPU memory. The constructor first runs the
 * renderer's setup, then creates three textures, each wrapped in a SurfaceTexture and a Surface
 * for producers to draw into, and fills the coordinate buffers. Every SurfaceTexture reports to
 * onFrameAvailable, which raises one shared flag under frameLock. updateTexImages waits for that
 * flag, clears it and latches the latest image on all three. readPixels then draws one texture
 * with flipped coordinates and copies the RGBA result into pixelData at that index.
 */
package texture;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import filter.EglCore;
import filter.Filter;

public final class TextureFrameReader implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Four 2D corners of full clip space, paired point by point with the texture-coordinate
     * arrays; the flipped set mirrors TEXCOORDS on the vertical axis.
     */
    public static final float[] VERTEX_COORDS = {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
    public static final float[] TEXCOORDS = {0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    public static final float[] TEXCOORDS_FLIPPED = {0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};

    public SurfaceTexture[] surfaceTextures;
    public Surface[] surfaces;
    /**
     * Indexed the same way as surfaceTextures, surfaces and pixelData, so readPixels(i) reads the
     * texture that surfaces[i] feeds.
     */
    public final int[] textureIds;
    public int textureId = -1;

    public final Object frameLock = new Object();
    /**
     * Guarded by frameLock and shared by all three SurfaceTextures.
     */
    public boolean frameAvailable;

    public ByteBuffer pixelBuffer;

    /**
     * Must be assigned before readPixels. Each entry needs width × height × 4 bytes at the
     * renderer's size, for example 1,228,800 for 640 × 480.
     */
    public byte[][] pixelData;
    public final Filter glHelper = new Filter();
    public EglCore renderer;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;
    public final FloatBuffer texCoordFlippedBuffer;

    public TextureFrameReader(EglCore renderer) {
        this.renderer = renderer;
        // Both setup calls run before any GLES20 call, because GL calls act on whatever context is
        // current on this thread.
        renderer.setup();
        glHelper.setup();
        this.textureIds = new int[3];
        GLES20.glGenTextures(3, this.textureIds, 0);

        this.surfaceTextures = new SurfaceTexture[3];
        this.surfaces = new Surface[3];

        // Each of the three textures gets the same four parameter settings and is unbound again
        // afterwards.
        for (int id : this.textureIds) {
            GLES20.glBindTexture(36197, id);
            GLES20.glTexParameteri(36197, 10241, 9729);
            GLES20.glTexParameteri(36197, 10240, 9729);
            GLES20.glTexParameteri(36197, 10242, 33071);
            GLES20.glTexParameteri(36197, 10243, 33071);
            GLES20.glBindTexture(36197, 0);
        }

        for (int i = 0; i < 3; ++i) {
            this.surfaceTextures[i] = new SurfaceTexture(this.textureIds[i]);
            this.surfaces[i] = new Surface(this.surfaceTextures[i]);
            // This object listens to all three, so a frame on any of them sets the one shared
            // flag.
            this.surfaceTextures[i].setOnFrameAvailableListener(this);
        }

        // Prepares an additional 2D texture
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        this.textureId = textures[0];

        GLES20.glBindTexture(3553, textureId);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glBindTexture(3553, 0);

        // Eight floats at four bytes each need 32 bytes. Native order is what GL expects, and the
        // position is reset to 0 so reads start at the first coordinate.
        this.vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.vertexBuffer.put(VERTEX_COORDS)).position(0);
        this.texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.texCoordBuffer.put(TEXCOORDS)).position(0);
        this.texCoordFlippedBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.texCoordFlippedBuffer.put(TEXCOORDS_FLIPPED)).position(0);

    }

    public final void updateTexImages() {
        synchronized (this.frameLock) {
            // Waits up to 10 seconds per pass. Waking without the flag, by timeout or otherwise,
            // throws instead of waiting again, and an interrupt is rethrown unchecked.
            while (!this.frameAvailable) {
                try {
                    this.frameLock.wait(10000L);

                    if (!this.frameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Clearing the flag under the lock lets the next onFrameAvailable succeed; one signal
            // is taken as a new frame for all three textures.
            this.frameAvailable = false;
        }

        // updateTexImage runs outside the lock, on the thread whose GL context owns the textures.
        for (SurfaceTexture surfaceTexture : this.surfaceTextures) {
            surfaceTexture.updateTexImage();
        }
    }

    public final void readPixels(int index) {
        renderer.drawTexture(
                this.textureIds[index],
                this.vertexBuffer,
                this.texCoordFlippedBuffer
        );

        // glFinish makes the draw complete before glReadPixels reads the renderer's width × height
        // area.
        GLES20.glFinish();
        GLES20.glReadPixels(0, 0, renderer.width, renderer.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, this.pixelBuffer);
        ((Buffer) this.pixelBuffer).rewind();

        // get copies exactly pixelData[index].length bytes from the rewound buffer; clear then
        // resets the buffer for the next read.
        this.pixelBuffer.get(pixelData[index]);
        ((Buffer) this.pixelBuffer).clear();
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this.frameLock) {
            // A second signal that arrives before updateTexImages has consumed the first throws
            // rather than silently losing a frame.
            if (this.frameAvailable) {
                throw new RuntimeException("frameAvailable already set, frame could be dropped");
            } else {
                this.frameAvailable = true;
                this.frameLock.notifyAll();
            }
        }
    }
}
