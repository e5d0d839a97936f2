package app.render2;

import app.filter.FilterPipeline;

/**
 * Kind 0 installs a new filter pipeline on the preview renderer's GL thread; target is the
 * FilterRenderer and payload the new FilterPipeline. The library kinds 1 to 4 of this merged class
 * wait in pending/app/render2/LibraryTaskRunnable.java.
 */
public final class TaskRunnable implements Runnable {

    // Selects the action performed by run().
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final FilterRenderer filterRenderer = (FilterRenderer) this.target;
                final FilterPipeline filter = filterRenderer.filter;
                // The new pipeline is installed before the old one is released. It is then
                // initialised and sized with the last stored view size, which is 0 by 0 until
                // onSurfaceChanged has run.
                filterRenderer.filter = (FilterPipeline) this.payload;
                if (filter != null) {
                    filter.destroy();
                }
                filterRenderer.filter.init();
                filterRenderer.filter.onOutputSizeChanged(filterRenderer.viewWidth, filterRenderer.viewHeight);
                return;
            }
        }
    }
}
