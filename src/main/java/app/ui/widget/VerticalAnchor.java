/*
 * Supplies a y coordinate that serves as the vertical pivot when the clip is scaled.
 */
package app.ui.widget;

public interface VerticalAnchor {
    float getAnchorY();
}
