/*
 * Chooses which short ends of the countdown bar get half-circle corners, or none.
 */
package app.ui.widget;

public enum CornerStyle {
    NORMAL,
    LEFT_ROUND,
    RIGHT_ROUND,
    LEFT_RIGHT_ROUND
}
