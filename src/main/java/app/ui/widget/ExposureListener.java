package app.ui.widget;

/**
 * Type of CameraFocusView's custom listener; the camera preview hands in an
 * ExposureCompensationListener, which its readers cast back.
 */
public interface ExposureListener {
}
