package motion;

/**
 * Stand-in for the gesture-recognition library's MotionUtils (not available here): it reports
 * that the full gesture set is recognised. Which camera gestures the gesture tip lists. The OK and double-eight gestures belong to the full
 * gesture set; the palm and six-six-six gestures are always listed.
 */
public final class MotionUtils {
    /** Whether the full gesture set (OK, double-eight) is recognised. */
    public static boolean gestureEnabled = true;

    private MotionUtils() {
    }

    public static boolean isGestureEnabled() {
        return gestureEnabled;
    }
}
