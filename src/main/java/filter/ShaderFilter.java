package filter;

import android.opengl.GLES20;

/**
 * A stage with its own shaders. Besides inputImageTexture it may sample a second texture,
 * specialEffectTexture, which the export binds to unit 1.
 */
public class ShaderFilter extends Filter {
    public int specialEffectTextureLocation;

    public ShaderFilter(String vertexShader, String fragmentShader, boolean externalInput) {
        super(vertexShader, fragmentShader, externalInput);
    }

    @Override
    public void onInit() {
        super.onInit();
        specialEffectTextureLocation = GLES20.glGetUniformLocation(program, "specialEffectTexture");
    }
}
