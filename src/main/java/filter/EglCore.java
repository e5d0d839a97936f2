package filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import app.render.FilterGroup;

/**
 * The export's filter chain on the current EGL context: the filters in order, one framebuffer
 * per stage but the last, and the quad and texture coordinates they draw with. Filters swapped in
 * with replaceFilter are set up by the next update().
 */
public class EglCore {
    public static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    /** Texture coordinates as sampled; a decoder texture drawn with them lands upside down. */
    public static final float[] TEXTURE = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    /** Vertically flipped coordinates, for drawing a framebuffer texture upright again. */
    public static final float[] TEXTURE_FLIPPED = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    public final List<Filter> filters = new ArrayList<>();
    public final List<Filter> pendingSetup = new ArrayList<>();
    public final List<Filter> pendingRelease = new ArrayList<>();
    public final FloatBuffer glCubeBuffer = floatBuffer(CUBE);
    public final FloatBuffer glTextureBuffer = floatBuffer(TEXTURE);
    public final FloatBuffer glFramebufferTextureBuffer = floatBuffer(TEXTURE_FLIPPED);
    public final PassFilter textureDrawer = new PassFilter();
    /** The preview's filter chain over the same list: it sizes the stages and their framebuffers. */
    public final FilterGroup chain = new FilterGroup();
    public int[] framebuffers;
    public int[] framebufferTextures;
    public boolean ready;
    public int width;
    public int height;

    public EglCore() {
        chain.filters = filters;
    }

    public static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void addFilter(Filter filter) {
        filters.add(filter);
        if (ready) {
            pendingSetup.add(filter);
        }
    }

    /** Puts newFilter in oldFilter's place; the old one is released by the next update(). */
    public void replaceFilter(Filter oldFilter, Filter newFilter) {
        int index = filters.indexOf(oldFilter);
        if (index < 0) {
            return;
        }
        filters.set(index, newFilter);
        pendingRelease.add(oldFilter);
        pendingSetup.add(newFilter);
    }

    /** Compiles every filter; the EGL context must be current on this thread. */
    public void setup() {
        for (Filter filter : filters) {
            filter.setup();
        }
        textureDrawer.setup();
        pendingSetup.clear();
        ready = true;
    }

    /** Sizes every filter and makes the framebuffers between the stages. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        chain.updateRenderList();
        chain.onOutputSizeChanged(width, height);
        framebuffers = chain.framebuffers;
        framebufferTextures = chain.textures;
        textureDrawer.onOutputSizeChanged(width, height);
    }

    /** Sets up the filters swapped in since the last frame and releases the ones they replaced. */
    public void update() {
        for (Filter filter : pendingRelease) {
            filter.destroy();
        }
        pendingRelease.clear();
        for (Filter filter : pendingSetup) {
            filter.setup();
            filter.onOutputSizeChanged(width, height);
        }
        pendingSetup.clear();
    }

    /** Draws an external OES texture unchanged over the whole output. */
    public void drawTexture(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glViewport(0, 0, width, height);
        textureDrawer.draw(texture, vertexBuffer, textureBuffer);
    }

    public void release() {
        chain.onDestroy();
        for (Filter filter : pendingRelease) {
            filter.destroy();
        }
        pendingRelease.clear();
        pendingSetup.clear();
        textureDrawer.destroy();
        framebuffers = null;
        framebufferTextures = null;
        ready = false;
    }
}
