package app.render;

import android.opengl.GLES20;

import com.norrotro.honji.model.BeautyValueEntity;

import java.nio.FloatBuffer;

import app.filter.FilterPipeline;

/**
 * The beauty stage of the preview: whitening, buffing (skin smoothing), small face, big eyes and
 * lip colour, each at the strength the beauty panel sets (0..100). The face is taken to be in the
 * middle of the frame; at strength 0 a step leaves the picture as it is.
 */
public class BeautyFilter extends FilterPipeline {
    static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 texelSize;\n"
            + "uniform float whitening;\n"
            + "uniform float buffing;\n"
            + "uniform float smallFace;\n"
            + "uniform float eyes;\n"
            + "uniform float lip;\n"
            + "const vec3 LUMA = vec3(0.299, 0.587, 0.114);\n"
            // Samples nearer the eye centre inside the radius, which enlarges the eye.
            + "vec2 bulge(vec2 uv, vec2 centre, float radius, float amount) {\n"
            + "    float d = distance(uv, centre);\n"
            + "    if (d >= radius) return uv;\n"
            + "    float k = 1.0 - amount * 0.3 * (1.0 - (d * d) / (radius * radius));\n"
            + "    return centre + (uv - centre) * k;\n"
            + "}\n"
            // Skin by its chroma (Cb, Cr in the usual skin box), 0 or 1.
            + "float skin(vec3 c) {\n"
            + "    float cb = 0.5 - 0.169 * c.r - 0.331 * c.g + 0.5 * c.b;\n"
            + "    float cr = 0.5 + 0.5 * c.r - 0.419 * c.g - 0.081 * c.b;\n"
            + "    return step(0.30, cb) * step(cb, 0.50) * step(0.52, cr) * step(cr, 0.68);\n"
            + "}\n"
            + "void main()\n"
            + "{\n"
            + "    vec2 uv = textureCoordinate;\n"
            // Small face: the lower half of the face oval samples further out, so it narrows.
            + "    vec2 f = (uv - vec2(0.5, 0.55)) / vec2(0.25, 0.3);\n"
            + "    float oval = clamp(1.0 - dot(f, f), 0.0, 1.0) * step(0.45, uv.y);\n"
            + "    uv.x = 0.5 + (uv.x - 0.5) * (1.0 + smallFace * 0.15 * oval);\n"
            + "    uv = bulge(uv, vec2(0.41, 0.42), 0.08, eyes);\n"
            + "    uv = bulge(uv, vec2(0.59, 0.42), 0.08, eyes);\n"
            + "    vec4 color = texture2D(inputImageTexture, uv);\n"
            + "    vec3 c = color.rgb;\n"
            // Buffing: neighbours of a similar colour are averaged in, on skin only.
            + "    vec3 sum = c;\n"
            + "    float weight = 1.0;\n"
            + "    for (int i = -2; i <= 2; i++) {\n"
            + "        for (int j = -2; j <= 2; j++) {\n"
            + "            vec3 s = texture2D(inputImageTexture, uv + texelSize * vec2(float(i), float(j)) * 2.0).rgb;\n"
            + "            float w = 1.0 - clamp(distance(s, c) * 4.0, 0.0, 1.0);\n"
            + "            sum += s * w;\n"
            + "            weight += w;\n"
            + "        }\n"
            + "    }\n"
            + "    c = mix(c, sum / weight, buffing * skin(c));\n"
            // Whitening: a log curve that lifts the darker tones most.
            + "    c = mix(c, log(c * 3.0 + 1.0) / log(4.0), whitening);\n"
            // Lip: reddish pixels round the mouth get more red.
            + "    float mouth = 1.0 - smoothstep(0.0, 0.06, distance(uv, vec2(0.5, 0.68)));\n"
            + "    float red = clamp((c.r - max(c.g, c.b)) * 4.0, 0.0, 1.0);\n"
            + "    c = mix(c, c * vec3(1.2, 0.8, 0.85), lip * mouth * red);\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n"
            + "}";

    /** Whitening, buffing, small face, eyes and lip, each 0..1. */
    public final float[] strengths = new float[5];
    public final int[] locations = new int[5];
    public int texelSizeLocation;

    public BeautyFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER, false);
    }

    /** Takes the panel's values; the next frame draws with them. */
    public void setValues(BeautyValueEntity values) {
        strengths[0] = values.getWhiteningValue() / 100f;
        strengths[1] = values.getBuffingValue() / 100f;
        strengths[2] = values.getSmallFaceValue() / 100f;
        strengths[3] = values.getEyesValue() / 100f;
        strengths[4] = values.getLipValue() / 100f;
    }

    @Override
    public void onInit() {
        super.onInit();
        texelSizeLocation = GLES20.glGetUniformLocation(program, "texelSize");
        String[] names = {"whitening", "buffing", "smallFace", "eyes", "lip"};
        for (int i = 0; i < names.length; i++) {
            locations[i] = GLES20.glGetUniformLocation(program, names[i]);
        }
    }

    @Override
    public void draw(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (initialized && outputWidth > 0 && outputHeight > 0) {
            GLES20.glUseProgram(program);
            GLES20.glUniform2f(texelSizeLocation, 1.0f / outputWidth, 1.0f / outputHeight);
            for (int i = 0; i < locations.length; i++) {
                GLES20.glUniform1f(locations[i], strengths[i]);
            }
        }
        super.draw(texture, vertexBuffer, textureBuffer);
    }
}
