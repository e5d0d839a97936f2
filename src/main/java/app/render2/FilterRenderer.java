/*
 * Renders frames from a SurfaceTexture-backed texture through a swappable FilterPipeline on the
 * GLSurfaceView's GL thread. Other threads change the pipeline by queueing tasks on runOnDraw.
 * onDrawFrame drains that queue after latching the newest frame and before drawing, then drains
 * runOnDrawEnd after drawing. The texture and SurfaceTexture exist only after onSurfaceCreated.
 * The view size recorded in onSurfaceChanged is reused whenever a new pipeline is installed.
 */
package app.render2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.filter.FilterPipeline;
import app.render.BaseFilter;
import app.render.BeautyFilter;
import app.render.ColorFilter;
import app.render.EncoderHolder;
import app.render.FilterGroup;

import com.norrotro.honji.model.BeautyValueEntity;
import com.norrotro.honji.model.FilterType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class FilterRenderer implements GLSurfaceView.Renderer {
    /**
     * Full-screen quad in clip space, with corners ordered bottom-left, bottom-right, top-left,
     * top-right.
     */
    public static final float[] vertexCoords;
    /**
     * Paired with vertexCoords, t runs from 1 at the bottom vertices to 0 at the top ones.
     */
    public static final float[] textureCoords;
    /**
     * Same as textureCoords but with s mirrored left to right; used when isFrontFacing is set.
     */
    public static final float[] flippedTextureCoords;
    public final BaseFilter baseFilter;
    /**
     * Added as the last stage of every pipeline built here.
     */
    public final EncoderHolder overlayFilter;
    /** The beauty stage, kept in every pipeline between the colour filter and the screen. */
    public final BeautyFilter beautyFilter = new BeautyFilter();
    /**
     * Replaced only on the GL thread by a queued TaskRunnable; read by onDrawFrame and
     * setFilterType.
     */
    public FilterPipeline filter;
    /**
     * Notified once the surface size is known, for any threads waiting on it.
     */
    public final Object frameLock = new Object();
    public int viewWidth;
    public int viewHeight;
    /**
     * Stays -1 until onSurfaceCreated generates the texture.
     */
    public int textureId = -1;
    public SurfaceTexture surfaceTexture = null;
    public boolean isFrontFacing;
    /**
     * When false, onDrawFrame still clears the screen and runs queued tasks but draws nothing.
     */
    public boolean enabled = true;
    public FilterType filterType;
    public final LinkedList<Runnable> runOnDraw;
    public final LinkedList<Runnable> runOnDrawEnd;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;
    public final FloatBuffer flippedTextureBuffer;

    public FilterRenderer() {
        this.filterType = FilterType.NONE;
        this.runOnDraw = new LinkedList<Runnable>();
        this.runOnDrawEnd = new LinkedList<Runnable>();
        // Direct, native-order buffers of 4 bytes per float, rewound to position 0 so GL reads
        // from the first coordinate.
        this.vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer.put(vertexCoords).position(0);
        (this.textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()).put(textureCoords).position(0);
        (this.flippedTextureBuffer = ByteBuffer.allocateDirect(flippedTextureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()).put(flippedTextureCoords).position(0);
        this.baseFilter = new BaseFilter();
        this.overlayFilter = new EncoderHolder();
        // The initial pipeline matches what setFilterType(NONE) builds.
        final FilterGroup filter = new FilterGroup();
        filter.addFilter(this.baseFilter);
        filter.addFilter(this.beautyFilter);
        filter.addFilter(this.overlayFilter);
        this.filter = filter;
    }

    /**
     * Builds the preview pipeline for a colour filter (camera input, the filter, beauty, screen
     * output) and installs it on the GL thread before the next frame. NONE leaves the filter out.
     */
    public final void setFilterType(final FilterType type) {
        this.filterType = type;
        final FilterGroup group = new FilterGroup();
        group.addFilter(this.baseFilter);
        if (type != FilterType.NONE) {
            group.addFilter(new ColorFilter(type));
        }
        group.addFilter(this.beautyFilter);
        group.addFilter(this.overlayFilter);
        // Orientation is copied from the current pipeline so that the swap keeps it.
        group.isFrontFacing = this.filter.isFrontFacing;
        group.rotation = this.filter.rotation;
        // Locks the same list that runAll holds while draining.
        synchronized (this.runOnDraw) {
            this.runOnDraw.add(new TaskRunnable(this, 0, group));
        }
    }

    /** The beauty panel's values go to the beauty stage, which draws the next frame with them. */
    public final void setBeautyValue(final BeautyValueEntity values) {
        this.beautyFilter.setValues(values);
    }

    /**
     * Runs and removes tasks in FIFO order while holding the list's lock, so other threads adding
     * tasks block until the drain ends. A task added by a running task on this thread runs in the
     * same drain.
     */
    public static void runAll(final LinkedList<Runnable> list) {
        synchronized (list) {
            while (!list.isEmpty()) {
                list.poll().run();
            }
        }
    }

    @Override
    public final void onDrawFrame(final GL10 gl10) {
        GLES20.glClear(16640);
        if (this.surfaceTexture != null) {
            // Latches the newest frame into the texture before any task or draw uses it.
            this.surfaceTexture.updateTexImage();
        }
        runAll(this.runOnDraw);
        if (this.enabled) {
            if (this.isFrontFacing) {
                this.filter.draw(this.textureId, this.vertexBuffer, this.flippedTextureBuffer);
            }
            else {
                this.filter.draw(this.textureId, this.vertexBuffer, this.textureBuffer);
            }
        }
        runAll(this.runOnDrawEnd);
    }

    @Override
    public final void onSurfaceChanged(final GL10 gl10, final int viewWidth, final int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        // The stored size is reused by TaskRunnable when it later installs a new pipeline.
        this.filter.onOutputSizeChanged(viewWidth, viewHeight);
        final Object frameLock = this.frameLock;
        synchronized (frameLock) {
            frameLock.notifyAll();
        }
    }

    @Override
    public final void onSurfaceCreated(final GL10 gl10, final EGLConfig eglConfig) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glDisable(2929);
        this.filter.init();
        final int[] array = new int[1];
        GLES20.glGenTextures(1, array, 0);
        this.textureId = array[0];
        // Frames sent to this SurfaceTexture reach textureId on the next updateTexImage.
        this.surfaceTexture = new SurfaceTexture(this.textureId);
    }

    static {
        vertexCoords = new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
        textureCoords = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        flippedTextureCoords = new float[]{1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};
    }
}
