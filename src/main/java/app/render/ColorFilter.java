package app.render;

import android.opengl.GLES20;

import com.norrotro.honji.model.FilterType;

import java.nio.FloatBuffer;

import app.filter.FilterPipeline;
import app.render2.FilterSwitchMap;

/**
 * The colour filter the user picks for the preview, one shader per FilterType (NONE has none).
 * The shader is chosen through FilterSwitchMap's case numbers.
 */
public class ColorFilter extends FilterPipeline {
    static final String HEAD = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 texelSize;\n"
            + "const vec3 LUMA = vec3(0.299, 0.587, 0.114);\n"
            + "vec3 saturate(vec3 c, float s) { return mix(vec3(dot(c, LUMA)), c, s); }\n"
            + "void main()\n"
            + "{\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = color.rgb;\n";
    static final String TAIL = "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n}";

    /** Shader bodies by FilterSwitchMap case number 1..12; each turns c into the output colour. */
    static final String[] BODIES = {
            "",
            // SUMMER: warmer and a little brighter
            "    c = c * vec3(1.10, 1.04, 0.88) + vec3(0.04, 0.02, 0.0);\n",
            // BLUE_GRAY: half the saturation, cool tint
            "    c = saturate(c, 0.5) * vec3(0.92, 0.97, 1.10);\n",
            // STRONG: more contrast and saturation
            "    c = saturate((c - 0.5) * 1.3 + 0.5, 1.3);\n",
            // LIGHT_CREAM: lighter, towards cream
            "    c = mix(c, vec3(1.0, 0.95, 0.82), 0.15) + 0.04;\n",
            // CLEARNESS: brighter, a little more saturated and cooler
            "    c = saturate(c * 1.06, 1.12) * vec3(0.98, 1.0, 1.04);\n",
            // NEUTRAL: less saturated
            "    c = saturate(c, 0.75);\n",
            // INVERT
            "    c = 1.0 - c;\n",
            // GRAYSCALE
            "    c = vec3(dot(c, LUMA));\n",
            // THRESHOLD_EDGE_DETECTION: Sobel magnitude, thresholded to white edges on black
            "    float tl = dot(texture2D(inputImageTexture, textureCoordinate + texelSize * vec2(-1.0, -1.0)).rgb, LUMA);\n"
                    + "    float t = dot(texture2D(inputImageTexture, textureCoordinate + texelSize * vec2(0.0, -1.0)).rgb, LUMA);\n"
                    + "    float tr = dot(texture2D(inputImageTexture, textureCoordinate + texelSize * vec2(1.0, -1.0)).rgb, LUMA);\n"
                    + "    float l = dot(texture2D(inputImageTexture, textureCoordinate + texelSize * vec2(-1.0, 0.0)).rgb, LUMA);\n"
                    + "    float r = dot(texture2D(inputImageTexture, textureCoordinate + texelSize * vec2(1.0, 0.0)).rgb, LUMA);\n"
                    + "    float bl = dot(texture2D(inputImageTexture, textureCoordinate + texelSize * vec2(-1.0, 1.0)).rgb, LUMA);\n"
                    + "    float b = dot(texture2D(inputImageTexture, textureCoordinate + texelSize * vec2(0.0, 1.0)).rgb, LUMA);\n"
                    + "    float br = dot(texture2D(inputImageTexture, textureCoordinate + texelSize * vec2(1.0, 1.0)).rgb, LUMA);\n"
                    + "    float gx = -tl - 2.0 * l - bl + tr + 2.0 * r + br;\n"
                    + "    float gy = -tl - 2.0 * t - tr + bl + 2.0 * b + br;\n"
                    + "    c = vec3(step(0.25, length(vec2(gx, gy))));\n",
            // POSTERIZE: four levels per channel
            "    c = floor(c * 4.0) / 3.0;\n",
            // VIGNETTE: darker towards the corners
            "    c = c * (1.0 - smoothstep(0.3, 0.75, distance(textureCoordinate, vec2(0.5))));\n",
            // ZOOM_BLUR: average of samples towards the centre
            "    vec2 dir = (vec2(0.5) - textureCoordinate) * 0.02;\n"
                    + "    vec3 sum = c;\n"
                    + "    for (int i = 1; i < 8; i++) {\n"
                    + "        sum += texture2D(inputImageTexture, textureCoordinate + dir * float(i)).rgb;\n"
                    + "    }\n"
                    + "    c = sum / 8.0;\n",
    };

    public final FilterType type;
    public int texelSizeLocation;

    public ColorFilter(FilterType type) {
        super(VERTEX_SHADER, HEAD + BODIES[FilterSwitchMap.$SwitchMap$com$xky$honji$model$FilterType[type.ordinal()]] + TAIL, false);
        this.type = type;
    }

    @Override
    public void onInit() {
        super.onInit();
        texelSizeLocation = GLES20.glGetUniformLocation(program, "texelSize");
    }

    @Override
    public void draw(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (initialized && outputWidth > 0 && outputHeight > 0) {
            GLES20.glUseProgram(program);
            GLES20.glUniform2f(texelSizeLocation, 1.0f / outputWidth, 1.0f / outputHeight);
        }
        super.draw(texture, vertexBuffer, textureBuffer);
    }
}
