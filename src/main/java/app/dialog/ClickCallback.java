package app.dialog;

/**
 * A click target that a dialog hands back to its owner.
 */
public interface ClickCallback {
}
