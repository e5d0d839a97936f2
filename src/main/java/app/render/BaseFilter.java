package app.render;

import app.filter.FilterPipeline;

/**
 * First stage of the camera preview: draws the camera's SurfaceTexture (an external OES texture)
 * into the chain.
 */
public class BaseFilter extends FilterPipeline {
    public static final String OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public BaseFilter() {
        super(VERTEX_SHADER, OES_FRAGMENT_SHADER, true);
    }
}
