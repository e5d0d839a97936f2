package tracking;

import android.content.Context;

import com.norrotro.detection.DetectionJNI;

/**
 * The screen-record service's face tracker: a thread that runs face detection on the newest
 * screen frame handed to its processor. running ends the thread; processor.running stops
 * detection on frames still handed in.
 */
public final class CameraDeviceCallback extends Thread {
    public final Context context;
    public final FrameProcessor processor = new FrameProcessor();
    public volatile boolean running = true;

    public CameraDeviceCallback(Context context) {
        super("ScreenFaceTracker");
        this.context = context;
    }

    @Override
    public void run() {
        while (running) {
            processor.processNext(100);
        }
    }

    /** Holds the newest frame (older ones are dropped) and the last face found in one. */
    public static final class FrameProcessor {
        public volatile boolean running = true;
        /** {left, top, right, bottom} of the last face, or null when the last frame had none. */
        public volatile int[] lastFace;
        public volatile int frameWidth;
        public volatile int frameHeight;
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
            return true;
        }
    }
}
