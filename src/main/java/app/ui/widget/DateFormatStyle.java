package app.ui.widget;

/**
 * Listener type of the camera zoom seek bar (CustomTextSeekBar); the camera screen hands in a
 * CameraHolder, which the bar casts back.
 */
public interface DateFormatStyle {
}
