package app.ui.widget;

/**
 * Listener type of the camera screen's mode tab (CustomTabView); the screen hands in a
 * CameraUiListener, which the tab casts back.
 */
public interface CameraWidgetListener {
}
