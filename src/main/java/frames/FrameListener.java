package frames;

/**
 * Receives the frames the camera collected and hands them, with their rate, to its owner (the
 * CameraFragment) through SwitchRunnable kinds 25 and 26. Only the members those kinds read.
 */
public class FrameListener {
    public static int FRAME_COUNT;
    public double rate;
    public Object owner;

    public FrameListener(Object owner) {
        this.owner = owner;
    }
}
