package app.camera2;

import app.ui.widget.ActionListener;

/**
 * Holds the index it was created for and the owning fragment.
 */
public final class IndexedActionListener implements ActionListener {
    public final int index;
    public final TimeLapseFragment owner;

    public IndexedActionListener(TimeLapseFragment timeLapseFragment, int index) {
        this.index = index;
        this.owner = timeLapseFragment;
    }
}
