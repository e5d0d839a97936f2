package app.ui.widget;

/**
 * Type of Camera2GLSurfaceView's surface listener; the camera preview hands in an
 * ExposureCompensationListener.
 */
public interface OnSurfaceCreatedListener {
}
