/*
 * A GL filter stage compiles its shader pair in init(), looks up the attribute and uniform
 * locations, and in draw() runs any queued tasks and then draws a four-vertex triangle strip that
 * samples texture unit 0. Subclasses extend onInit and onDestroy, and override draw to set extra
 * uniforms before calling super.draw. runOnDraw lets any thread queue work under pendingTasks'
 * lock. init must come before draw; until then draw only runs the queued tasks and returns.
 */
package app.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * One GL filter stage: a shader program that draws an input texture onto the bound framebuffer.
 * Stages are chained by FilterGroup. init() and everything after it run on the GL thread.
 */
public class FilterPipeline {
    /**
     * Passes each vertex position through unchanged and hands the xy of its texture coordinate to
     * the fragment stage; draw feeds two floats per vertex to each attribute.
     */
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    /**
     * Copies the input sample unchanged; subclasses give their own fragment source with the same
     * attribute and uniform names, so onInit's lookups still match.
     */
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public final String vertexShader;
    public final String fragmentShader;
    /** True when the input is a camera/decoder texture (GL_TEXTURE_EXTERNAL_OES). */
    public final boolean externalInput;
    /**
     * Guarded by its own monitor: runOnDraw fills it from any thread, and runPendingTasks empties
     * it on the GL thread.
     */
    public final LinkedList<Runnable> pendingTasks = new LinkedList<>();
    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int inputTextureLocation;
    public int outputWidth;
    public int outputHeight;
    public boolean initialized;
    /** The open camera faces the user; set when the camera opens. */
    public boolean isFrontFacing;
    /** Device rotation in degrees (0, 90, 180, 270), set by the orientation listener. */
    public int rotation;

    /**
     * A plain 2D-texture stage with the pass-through shaders.
     */
    public FilterPipeline() {
        this(VERTEX_SHADER, FRAGMENT_SHADER, false);
    }

    public FilterPipeline(String vertexShader, String fragmentShader, boolean externalInput) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        this.externalInput = externalInput;
    }

    /**
     * initialized is set only after onInit returns, so a subclass's extra lookups are done before
     * draw uses them.
     */
    public final void init() {
        onInit();
        initialized = true;
    }

    public void onInit() {
        program = createProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    /**
     * initialized is cleared first, so a later draw only runs pending tasks and never uses the
     * deleted program.
     */
    public final void destroy() {
        initialized = false;
        GLES20.glDeleteProgram(program);
        onDestroy();
    }

    public void onDestroy() {
    }

    /**
     * Only records the size; subclasses derive texelSize from it, and EncoderHolder restores the
     * screen viewport with it.
     */
    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Queues work for the GL thread; it runs before the next draw. */
    public final void runOnDraw(Runnable task) {
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
    }

    public final void runPendingTasks() {
        synchronized (pendingTasks) {
            // Tasks run in the order they were queued. Another thread's runOnDraw blocks until the
            // loop ends, while a task queued from inside a running task joins this same pass
            // because the lock is reentrant.
            while (!pendingTasks.isEmpty()) {
                pendingTasks.removeFirst().run();
            }
        }
    }

    public void draw(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // Runs before the initialized check, so work queued ahead of init is not lost.
        runPendingTasks();
        if (!initialized) {
            return;
        }
        GLES20.glUseProgram(program);
        // Rewinds the buffer because glVertexAttribPointer reads from the buffer's current
        // position.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // An external texture must be bound to GL_TEXTURE_EXTERNAL_OES, which is what BaseFilter's
        // samplerExternalOES reads.
        int target = externalInput ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        // Points the sampler at unit 0, the unit made active above.
        GLES20.glUniform1i(inputTextureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(target, 0);
    }

    /** Compiles and links a program; returns 0 when either shader fails to compile. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // loadShader returns 0 for a failed compile, so 0 here means no program was made.
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Deleting after attaching only flags the shaders; they stay alive while the program holds
        // them.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        // glGetShaderiv writes the compile status into status[0], and 0 there means GL_FALSE.
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
