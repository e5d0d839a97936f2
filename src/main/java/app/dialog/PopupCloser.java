package app.dialog;

/**
 * A popup that a click elsewhere can close.
 */
public interface PopupCloser {
    void close();
}
