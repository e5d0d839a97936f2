package com.norrotro.honji.fragment.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.norrotro.detection.DetectionJNI;
import com.norrotro.honji.view.TrackView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.camera.TrackMode;
import app.events.SwitchRunnable;
import frames.FrameListener;
import tracking.GimbalFollower;

/**
 * The camera's tracker: a thread that takes the preview frames from the camera session's
 * ImageReader (YUV, handed on as NV21), finds the target in each through DetectionJNI (a face,
 * a person, or the box dragged on TrackView) and hands what it found to the CameraFragment
 * through its FrameListener: SwitchRunnable 25 for a face or person, 26 for the box. Its handler
 * is the fragment's trackHandler.handler, where message 180604 picks up a new tracker.targetRect.
 */
public final class TrackThread extends HandlerThread implements Handler.Callback, ImageReader.OnImageAvailableListener {
    public final CameraFragment fragment;
    public final FrameListener frameListener;
    public final GimbalFollower follower;
    public Handler handler;
    public ImageReader reader;
    public volatile int frameWidth;
    public volatile int frameHeight;
    /** Set by message 180604: the next frame takes tracker.targetRect as the box to follow. */
    private boolean newTarget;

    public TrackThread(CameraFragment fragment) {
        super("CameraTracker");
        this.fragment = fragment;
        frameListener = new FrameListener(fragment);
        follower = new GimbalFollower(fragment.cameraController.characteristics);
        start();
        handler = new Handler(getLooper(), this);
        reader = ImageReader.newInstance(fragment.cameraController.previewSize.getWidth(),
                fragment.cameraController.previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
        reader.setOnImageAvailableListener(this, handler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 180604) {
            newTarget = true;
        }
        return true;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer luma = planes[0].getBuffer();
        for (int y = 0; y < height; y++) {
            luma.position(y * planes[0].getRowStride());
            luma.get(nv21, y * width, width);
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                int i = y * planes[1].getRowStride() + x * planes[1].getPixelStride();
                nv21[width * height + y * width + x * 2] = v.get(i);
                nv21[width * height + y * width + x * 2 + 1] = u.get(i);
            }
        }
        image.close();
        onFrame(nv21, width, height);
    }

    /** Finds the target in one NV21 preview frame and hands the result to the fragment. */
    public void onFrame(byte[] nv21, int width, int height) {
        frameWidth = width;
        frameHeight = height;
        FrameListener.FRAME_COUNT++;
        frameListener.rate = follower.countFrame();
        CameraFragment.ObjectTracker tracker = fragment.tracker;
        List<int[]> found = new ArrayList<>();
        int kind = 25;
        int[] box = null;
        if (fragment.faceTrackingEnabled) {
            box = DetectionJNI.faceDetect(nv21, width, height);
        } else if (fragment.getCameraActivity().trackMode == TrackMode.HUMANOID) {
            box = DetectionJNI.humanDetect(nv21, width, height);
        } else if (fragment.objectTrackingEnabled && tracker.tracking) {
            kind = 26;
            if (newTarget) {
                newTarget = false;
                DetectionJNI.objectInit(nv21, width, height, tracker.targetRect);
                tracker.targetLocked = true;
            }
            box = DetectionJNI.objectTrack(nv21, width, height);
        }
        if (box != null) {
            found.add(box);
        }
        fragment.mainHandler.post(new SwitchRunnable(frameListener, kind, found));
    }

    /**
     * On the main thread: the box found goes to TrackView (object mode) and, while the screen's
     * gimbal switch is on, the gimbal moves toward centring it. A stopped follow moves nothing.
     */
    public void follow(int[] box, double rate) {
        CameraFragment fragment = this.fragment;
        if (!fragment.faceTrackingEnabled && fragment.getCameraActivity().trackMode != TrackMode.HUMANOID) {
            if (!fragment.tracker.tracking) {
                return;
            }
            ((TrackView) fragment.binding.h).setFollowRect(new Rect((int) (box[0] / fragment.coefficientX),
                    (int) (box[1] / fragment.coefficientY), (int) (box[2] / fragment.coefficientX),
                    (int) (box[3] / fragment.coefficientY)));
        }
        if (fragment.gimbalEnabled) {
            follower.follow(box, frameWidth, frameHeight, rate);
        }
    }

    /**
     * Ends the thread with the camera: no more frames, moves or tracked state. The frame in hand is
     * finished first, so the reader and the tracker are released once nothing uses them.
     */
    public void end() {
        quit();
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        reader.close();
        follower.release();
        DetectionJNI.trackRelease();
    }
}
