package state;

/** What a camera device last reported to its state callback: opened, disconnected or an error. */
public enum CameraState {
    OPENED,
    DISCONNECTED,
    ERROR
}
