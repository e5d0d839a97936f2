package filter;

import app.filter.FilterPipeline;

/**
 * A filter stage of the export chain (EglCore). It is the preview's FilterPipeline with the chain's
 * names: setup() compiles it, width and height are the output size.
 */
public class Filter extends FilterPipeline {
    public int width;
    public int height;

    public Filter() {
        super();
    }

    public Filter(String vertexShader, String fragmentShader, boolean externalInput) {
        super(vertexShader, fragmentShader, externalInput);
    }

    public final void setup() {
        init();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        this.width = width;
        this.height = height;
    }
}
