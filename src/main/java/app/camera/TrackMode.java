package app.camera;

/**
 * Subject tracking mode of the camera. The order matters: CameraDelayedTask starts face tracking
 * for ordinal 1, object tracking for 2 and humanoid (auto) tracking for 3.
 */
public enum TrackMode {
    NONE,
    FACE,
    OBJECT,
    HUMANOID,
    HAND
}
