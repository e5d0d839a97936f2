/*
 * Chains several filters into one. Direct children are kept in filters, and renderList is a flat
 * list in which each nested group is replaced by its own entries. onOutputSizeChanged allocates
 * one framebuffer and texture per entry except the last. draw renders entry i into framebuffer i
 * and passes its texture to entry i+1, while the last entry draws into whatever framebuffer is
 * bound, which is 0 after any earlier pass. Init, size changes and destroy are forwarded to the
 * direct children, so renderList has to be built through addFilter before the size change for the
 * framebuffer count to match it.
 */
package app.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.filter.FilterPipeline;

// 滤镜组
public class FilterGroup extends FilterPipeline {

    // GL顶点坐标
    public final static float[] VERTEX_COORDS = {
            -1.0f, -1.0f,   // 左下角
            1.0f, -1.0f,    // 右下角
            -1.0f, 1.0f,    // 左上角
            1.0f, 1.0f,     // 右上角
    };
    // GL纹理坐标
    public final static float[] TEXTURE_COORDS = {
            0.0f, 1.0f,  // 左下角
            1.0f, 1.0f,  // 右下角
            0.0f, 0.0f,  // 左上角
            1.0f, 0.0f   // 右上角
    };
    // 与TEXTURE_COORDS的Y坐标相反
    public final static float[] TEXTURE_COORDS_FLIPPED = {
            0.0f, 0.0f,  // 左下角
            1.0f, 0.0f,  // 右下角
            0.0f, 1.0f,  // 左上角
            1.0f, 1.0f   // 右上角
    };

    // 滤镜列表
    public List filters = null;
    // 所有展平后的滤镜列表
    public ArrayList renderList;

    /**
     * framebuffers[i] receives the output of renderList entry i, with textures[i] as its color
     * attachment; both arrays have renderList.size() - 1 slots and stay null before the first size
     * change and after destroy.
     */
    public int[] framebuffers;
    public int[] textures;

    // 顶点坐标floatBuffer
    public final FloatBuffer vertexBuffer;
    // 纹理坐标floatBuffer
    public final FloatBuffer textureBuffer;
    // 镜像翻转后的纹理坐标floatBuffer
    public final FloatBuffer flippedTextureBuffer;

    public FilterGroup() {
        filters = new ArrayList();

        // 顶点坐标floatBuffer
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length << 2).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Each buffer holds 8 floats, 32 bytes, in native order as GL expects; position(0) rewinds
        // after put so reads start at the first coordinate.
        vertexBuffer.put(VERTEX_COORDS).position(0);

        // 纹理坐标floatBuffer
        textureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length << 2).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TEXTURE_COORDS).position(0);

        // 镜像翻转后的纹理坐标floatBuffer
        flippedTextureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS_FLIPPED.length << 2).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        flippedTextureBuffer.put(TEXTURE_COORDS_FLIPPED).position(0);

    }

    @Override
    public final void onDestroy() {
        // Nulling the handles makes a repeated destroy skip the GL deletes instead of freeing the
        // same names twice.
        if(textures != null){
            GLES20.glDeleteTextures(textures.length, textures, 0);
            textures = null;
        }
        if(framebuffers != null){
            GLES20.glDeleteFramebuffers(framebuffers.length,framebuffers,0);
            framebuffers = null;
        }
        for (Object filter : filters) {
            ((FilterPipeline) filter).destroy();
        }
    }

    @Override
    public final void draw(final int texture, final FloatBuffer cameraVertexBuffer, final FloatBuffer cameraTextureBuffer) {
        // Pending tasks run before the check. Until a size change has created the framebuffers,
        // nothing is drawn.
        runPendingTasks();

        if (!initialized || framebuffers == null || textures == null || renderList == null) {
            return;
        }
        int size = renderList.size();
        int previousTexture = texture;
        for (int i = 0; i < size; i++) {
            FilterPipeline filter = (FilterPipeline) renderList.get(i);
            // With 3 entries, entry 0 draws the input texture with the caller's buffers into
            // framebuffer 0, entry 1 draws textures[0] into framebuffer 1, and entry 2 draws
            // textures[1] with framebuffer 0 bound.
            boolean isNotLast = i < size - 1;
            if (isNotLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
                GLES20.glClearColor(0, 0, 0, 0);
            }
            if (i == 0) {
                filter.draw(previousTexture, cameraVertexBuffer, cameraTextureBuffer);
            } else if (i == size - 1) {
                // The last entry uses flipped texture coordinates when the entry count is even and
                // normal ones when it is odd, so 4 entries give flipped and 3 give normal. With a
                // single entry the i == 0 branch runs instead, with the caller's buffers.
                if ((size % 2) == 0) {
                    filter.draw(previousTexture, vertexBuffer, flippedTextureBuffer);
                } else {
                    filter.draw(previousTexture, vertexBuffer, textureBuffer);
                }
            } else {
                filter.draw(previousTexture, vertexBuffer, textureBuffer);
            }
            if (isNotLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                // The texture just rendered becomes the input of the next entry.
                previousTexture = textures[i];
            }
        }
    }

    @Override
    public final void onInit() {
        super.onInit();
        for (Object filter : filters) {
            ((FilterPipeline) filter).init();
        }
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        // Old textures and framebuffers are deleted before reallocation so a resize does not leave
        // the previous GL objects allocated.
        if(framebuffers != null){
            if(textures != null){
                GLES20.glDeleteTextures(textures.length, textures, 0);
                textures = null;
            }

            if(framebuffers != null){
                GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
                framebuffers = null;
            }
        }
        List filters = this.filters;
        int size = filters.size();
        // Only direct children are resized; a nested group resizes its own children and allocates
        // its own framebuffers in that call.
        for (int i = 0; i < size; i++) {
            ((FilterPipeline) filters.get(i)).onOutputSizeChanged(width,height);
        }
        // An empty renderList allocates nothing and leaves framebuffers null, so draw skips; 4
        // entries get 3 framebuffer and texture pairs of width by height.
        if(renderList != null && renderList.size() > 0){
            size = renderList.size() - 1;
            framebuffers = new int[size];
            textures = new int[size];
            for (int ix = 0; ix < size; ix++) {
                // Android FrameBufferObject离屏渲染
                GLES20.glGenFramebuffers(1,framebuffers,ix);
                GLES20.glGenTextures(1,textures,ix);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textures[ix]);
                // Null data allocates an RGBA texture of the output size with undefined contents,
                // to be filled by rendering into it.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,0,GLES20.GL_RGBA, width, height,0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,null);
                // 设置放大过滤为线性过滤，通过加权平均得到需要绘制的像素颜色
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                // 设置缩小过滤为线性过滤，通过加权平均得到需要绘制的像素颜色
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,framebuffers[ix]);
                // Attaching the texture as color attachment 0 sends every draw into this
                // framebuffer to the texture; both bindings return to 0 afterwards.
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                        GLES20.GL_TEXTURE_2D,textures[ix],0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,0);
            }
        }
    }

    /**
     * Null is ignored. Each add rebuilds renderList but leaves the framebuffers as they are until
     * the next size change.
     */
    public final void addFilter(FilterPipeline filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
        updateRenderList();
    }

    public final void updateRenderList() {
        List filters = this.filters;
        if (filters == null) {
            return;
        }
        if (renderList == null) {
            renderList = new ArrayList();
        } else {
            renderList.clear();
        }

        // Filters A, a group of B and C, and D flatten to A, B, C, D. Each nested group rebuilds
        // its own list first, so deep nesting flattens in one call, and a group with an empty list
        // adds nothing.
        Iterator per = filters.iterator();
        while (per.hasNext()) {
            FilterPipeline pipe = (FilterPipeline) per.next();
            if (pipe instanceof FilterGroup) {
                FilterGroup group = (FilterGroup) pipe;
                group.updateRenderList();
                ArrayList list = group.renderList;
                if (list != null && !list.isEmpty() ){
                    renderList.addAll(list);
                }
            } else {
                renderList.add(pipe);
            }
        }
    }

}
