package app.camera2;

import android.view.View;

import app.ui.widget.ActionListener;

/**
 * Time-lapse wheel selection: index 0 and 1 are the duration and interval wheels, 2 the mode
 * wheel, whose fourth entry (custom track) shows the waypoint strip.
 */
public final class IndexedActionListener implements ActionListener {
    public final int index;
    public final TimeLapseFragment owner;

    public IndexedActionListener(TimeLapseFragment timeLapseFragment, int index) {
        this.index = index;
        this.owner = timeLapseFragment;
    }

    @Override
    public void onItemSelected(int position) {
        if (index == 2) {
            owner.binding.locationScroll.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        } else {
            owner.updateTimeTexts();
        }
    }
}
