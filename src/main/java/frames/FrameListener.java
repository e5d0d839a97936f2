package frames;

/**
 * Hands what the camera's tracker (TrackThread) found in a frame, with the frame rate, to its
 * owner (the CameraFragment) through SwitchRunnable kinds 25 (a face or person) and 26 (the box).
 * FRAME_COUNT counts the frames. Only the members those kinds read.
 */
public class FrameListener {
    public static int FRAME_COUNT;
    public double rate;
    public Object owner;

    public FrameListener(Object owner) {
        this.owner = owner;
    }
}
