package app.ui.widget;

/**
 * WheelView's item-selected listener.
 */
public interface ActionListener {
    void onItemSelected(int position);
}
