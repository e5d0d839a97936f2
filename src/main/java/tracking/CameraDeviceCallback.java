package tracking;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;

import com.norrotro.detection.DetectionJNI;

/**
 * The screen-record service's face tracker: a thread that runs face detection on the newest
 * screen frame handed to its processor and moves the gimbal toward the face it finds (seen
 * through the front camera's lens, the one a live stream shows). running ends the thread;
 * processor.running stops detection on frames still handed in.
 */
public final class CameraDeviceCallback extends Thread {
    public final Context context;
    public final FrameProcessor processor = new FrameProcessor();
    public volatile boolean running = true;

    public CameraDeviceCallback(Context context) {
        super("ScreenFaceTracker");
        this.context = context;
        processor.follower = GimbalFollower.forCamera(context, CameraCharacteristics.LENS_FACING_FRONT);
    }

    @Override
    public void run() {
        while (running) {
            processor.processNext(100);
        }
        if (processor.follower != null) {
            processor.follower.release();
        }
    }

    /** Holds the newest frame (older ones are dropped) and the last face found in one. */
    public static final class FrameProcessor {
        public volatile boolean running = true;
        /** {left, top, right, bottom} of the last face, or null when the last frame had none. */
        public volatile int[] lastFace;
        public volatile int frameWidth;
        public volatile int frameHeight;
        /** Moves the gimbal toward each face found; null on a device without a camera. */
        public GimbalFollower follower;
        private byte[] frame;
        private int width;
        private int height;
        private int rowStride;

        public synchronized void submit(byte[] rgba, int width, int height, int rowStride) {
            this.frame = rgba;
            this.width = width;
            this.height = height;
            this.rowStride = rowStride;
            notifyAll();
        }

        /** Waits up to timeoutMs for a frame and detects in it; false when none came. */
        public boolean processNext(long timeoutMs) {
            byte[] rgba;
            int w, h, stride;
            synchronized (this) {
                if (frame == null) {
                    try {
                        wait(timeoutMs);
                    } catch (InterruptedException e) {
                        return false;
                    }
                }
                if (frame == null) {
                    return false;
                }
                rgba = frame;
                w = width;
                h = height;
                stride = rowStride;
                frame = null;
            }
            if (!running) {
                return false;
            }
            frameWidth = w;
            frameHeight = h;
            lastFace = DetectionJNI.screenFaceDetect(rgba, w, h, stride);
            if (follower != null) {
                double rate = follower.countFrame();
                if (lastFace != null) {
                    follower.follow(lastFace, w, h, rate);
                }
            }
            return true;
        }
    }
}
