package app.dialog;

/**
 * Flash choice; the ordinal is the icon index and CameraController reads 2 as the torch.
 */
public enum FlashMode {
    NO,
    OPEN,
    OPEN_ALWAYS
}
