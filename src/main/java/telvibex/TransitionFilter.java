/*
 * Builds a two-input transition filter: the transition number picks a fragment shader that
 * combines inputImageTexture and inputImageTexture2, both external OES textures, under a progress
 * uniform, and the delay and shader source go to the Transition superclass. Numbers 1 to 11 select
 * fades, wipes and slides, and any other number a plain linear mix. onInit runs after the
 * superclass's own init and looks up the two extra uniforms in the inherited program, so the names
 * used there must match the shader sources.
 */
package telvibex;

import android.opengl.GLES20;
import android.view.animation.DecelerateInterpolator;

public final class TransitionFilter extends Transition
{
    /**
     * Kept for reading after construction; the shader is already fixed by then.
     */
    public final int type;
    /**
     * Both locations are -1 when the linked program lacks the uniform, as glGetUniformLocation
     * reports.
     */
    public int texture2Location;
    public int progressLocation;

    public TransitionFilter(int transition, final long delay) {
        // shaderFor is static because it runs as the argument to super, before this object's
        // fields are set.
        super(delay, shaderFor(transition));
        type = transition;
        // The four wipes (4, 6, 8 and 10) get a DecelerateInterpolator; every other type keeps
        // whatever interpolator it has after the superclass constructor.
        switch (type) {
            case 4:
            case 6:
            case 8:
            case 10:
                interpolator = new DecelerateInterpolator();
                break;
        }
    }

    /**
     * Every shader declares the same uniforms and the textureCoordinate varying, so onInit finds
     * them whichever is chosen. Types outside 1 to 11, such as 0 or negatives, fall through to the
     * mix.
     */
    private static String shaderFor(int transition) {
        switch (transition) {
            //additive cross-fade
            case 1:
                // Brightness peaks in the middle: at progress 0.25 the output is color1 + 0.5 ×
                // color2, at 0.5 it is color1 + color2, and at 0.75 it is 0.5 × color1 + color2.
                // Both branches agree at 0.5, so the blend has no jump.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     vec4 color1 = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "     vec4 color2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                        "     if (progress < 0.5) {\n" +
                        "        gl_FragColor = color1 + color2 * progress * 2.0;\n" +
                        "     } else {\n" +
                        "        gl_FragColor = color1 * (1.0 - progress) * 2.0 + color2;\n" +
                        "     }\n" +
                        "}";
            //fade through white
            case 2:
                // At progress 0.25 the image is halfway to white, at 0.5 fully white, and at 0.75
                // halfway from white to the second image.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     vec4 color1 = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "     vec4 color2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                        "     if (progress < 0.5) {\n" +
                        "        gl_FragColor = mix(color1, vec4(1.0), progress * 2.0);\n" +
                        "     } else {\n" +
                        "        gl_FragColor = mix(vec4(1.0), color2, (progress - 0.5) * 2.0);\n" +
                        "     }\n" +
                        "}";
            //fade through black
            case 3:
                // Same timing as the white fade: at progress 0.5 the output is fully black, so
                // neither input shows.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     vec4 color1 = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "     vec4 color2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                        "     if (progress < 0.5) {\n" +
                        "        gl_FragColor = mix(color1, vec4(0.0), progress * 2.0);\n" +
                        "     } else {\n" +
                        "        gl_FragColor = mix(vec4(0.0), color2, (progress - 0.5) * 2.0);\n" +
                        "     }\n" +
                        "}";
            //wipe from y = 0
            case 4:
                // At progress 0.3, fragments with y below 0.3 show the second image and the rest
                // the first; this is one of the types given a DecelerateInterpolator.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    if (textureCoordinate.y < progress) {\n" +
                        "        gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                        "    } else {\n" +
                        "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    }\n" +
                        "}";
            //slide towards +y
            case 5:
                // Both images move towards +y by progress. At 0.3 a fragment at y = 0.5 shows the
                // first image from y = 0.2, and one at y = 0.1 shows the second from y = 0.8; the
                // branch taken always keeps its coordinate inside 0 to 1.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     vec2 texCoord1 = textureCoordinate - vec2(0.0, progress);\n" +
                        "     vec2 texCoord2 = textureCoordinate + vec2(0.0, 1.0 - progress);\n" +
                        "     vec4 color1 = texture2D(inputImageTexture, texCoord1);\n" +
                        "     vec4 color2 = texture2D(inputImageTexture2, texCoord2);\n" +
                        "     if (textureCoordinate.y > progress) {\n" +
                        "        gl_FragColor = color1;\n" +
                        "    } else {\n" +
                        "        gl_FragColor = color2;\n" +
                        "    }\n" +
                        "}";
            //wipe from x = 1
            case 6:
                // At progress 0.3, fragments with x from 0.7 up show the second image.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    if (textureCoordinate.x < 1.0 - progress) {\n" +
                        "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    } else {\n" +
                        "        gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                        "    }\n" +
                        "}";
            //slide towards -x
            case 7:
                // At 0.3, a fragment at x = 0.5 (below 0.7) shows the first image from x = 0.8,
                // and one at x = 0.9 shows the second from x = 0.2, so both move towards -x.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     vec2 texCoord1 = textureCoordinate + vec2(progress, 0.0);\n" +
                        "     vec2 texCoord2 = textureCoordinate - vec2(1.0 - progress, 0.0);\n" +
                        "     vec4 color1 = texture2D(inputImageTexture, texCoord1);\n" +
                        "     vec4 color2 = texture2D(inputImageTexture2, texCoord2);\n" +
                        "     if (textureCoordinate.x < 1.0 - progress) {\n" +
                        "        gl_FragColor = color1;\n" +
                        "    } else {\n" +
                        "        gl_FragColor = color2;\n" +
                        "    }\n" +
                        "}";
            //wipe from x = 0
            case 8:
                // At progress 0.3, fragments with x below 0.3 show the second image.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    if (textureCoordinate.x < progress) {\n" +
                        "        gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                        "    } else {\n" +
                        "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    }\n" +
                        "}";
            //slide towards +x
            case 9:
                // Mirror of the +y slide along x: at 0.3, x = 0.5 samples the first image at 0.2
                // and x = 0.1 samples the second at 0.8.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     vec2 texCoord1 = textureCoordinate - vec2(progress, 0.0);\n" +
                        "     vec2 texCoord2 = textureCoordinate + vec2(1.0 - progress, 0.0);\n" +
                        "     vec4 color1 = texture2D(inputImageTexture, texCoord1);\n" +
                        "     vec4 color2 = texture2D(inputImageTexture2, texCoord2);\n" +
                        "     if (textureCoordinate.x > progress) {\n" +
                        "        gl_FragColor = color1;\n" +
                        "    } else {\n" +
                        "        gl_FragColor = color2;\n" +
                        "    }\n" +
                        "}";
            //wipe from y = 1
            case 10:
                // At progress 0.3, fragments with y from 0.7 up show the second image.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    if (textureCoordinate.y < 1.0 - progress) {\n" +
                        "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    } else {\n" +
                        "        gl_FragColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                        "    }\n" +
                        "}";
            //slide towards -y
            case 11:
                // At 0.3, y = 0.5 samples the first image at 0.8 and y = 0.9 samples the second at
                // 0.2, so both move towards -y.
                return "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform samplerExternalOES inputImageTexture2;\n" +
                        "uniform float progress;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     vec2 texCoord1 = textureCoordinate + vec2(0.0, progress);\n" +
                        "     vec2 texCoord2 = textureCoordinate - vec2(0.0, 1.0 - progress);\n" +
                        "     vec4 color1 = texture2D(inputImageTexture, texCoord1);\n" +
                        "     vec4 color2 = texture2D(inputImageTexture2, texCoord2);\n" +
                        "     if (textureCoordinate.y < 1.0 - progress) {\n" +
                        "        gl_FragColor = color1;\n" +
                        "    } else {\n" +
                        "        gl_FragColor = color2;\n" +
                        "    }\n" +
                        "}";
        }
        // Straight linear blend: at progress 0.25 the output is 75% first image and 25% second.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform samplerExternalOES inputImageTexture;\n" +
                "uniform samplerExternalOES inputImageTexture2;\n" +
                "uniform float progress;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     vec4 color1 = texture2D(inputImageTexture, textureCoordinate);\n" +
                "     vec4 color2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "     gl_FragColor = mix(color1, color2, progress);\n" +
                "}";
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Looked up after super.onInit, from the program the superclass holds; the names match the
        // uniforms every shaderFor source declares.
        texture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        progressLocation = GLES20.glGetUniformLocation(program, "progress");
    }
}
