package tracking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCharacteristics;

import com.norrotro.detection.DetectionJNI;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.camera.CameraActivityTest;
import com.norrotro.honji.service.ScreenRecordService;

import bluetooth.GimbalLinkTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraDeviceCallbackTest {
    static final int W = 160, H = 120;

    /** A black RGBA screen frame with a skin-coloured block from (left, top) to (right, bottom). */
    static byte[] frame(int left, int top, int right, int bottom) {
        byte[] rgba = new byte[W * H * 4];
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int i = (y * W + x) * 4;
                rgba[i] = (byte) 224;
                rgba[i + 1] = (byte) 172;
                rgba[i + 2] = (byte) 140;
                rgba[i + 3] = (byte) 255;
            }
        }
        return rgba;
    }

    @Test
    public void trackerThreadFindsTheFaceBlockInAScreenFrame() throws Exception {
        DetectionJNI.screenFaceRelease();
        CameraDeviceCallback tracker = new CameraDeviceCallback(RuntimeEnvironment.getApplication());
        tracker.start();
        tracker.processor.submit(frame(40, 32, 80, 72), W, H, W * 4);
        for (int i = 0; i < 100 && tracker.processor.lastFace == null; i++) {
            Thread.sleep(20);
        }
        tracker.running = false;
        tracker.join(1000);
        assertArrayEquals(new int[]{40, 32, 80, 72}, tracker.processor.lastFace);
    }

    @Test
    public void frameWithoutAFaceClearsItAndAStoppedProcessorDetectsNothing() {
        DetectionJNI.screenFaceRelease();
        CameraDeviceCallback.FrameProcessor processor = new CameraDeviceCallback(RuntimeEnvironment.getApplication()).processor;
        processor.submit(frame(40, 32, 80, 72), W, H, W * 4);
        assertTrue(processor.processNext(10));
        processor.submit(frame(0, 0, 0, 0), W, H, W * 4);
        assertTrue(processor.processNext(10));
        assertNull(processor.lastFace);

        assertFalse(processor.processNext(10));
        processor.running = false;
        processor.submit(frame(40, 32, 80, 72), W, H, W * 4);
        assertFalse(processor.processNext(10));
        assertNull(processor.lastFace);
    }

    @Test
    public void theServicesTrackerMovesTheGimbalTowardAFaceOffCentre() {
        CameraActivityTest.addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 4.0f, 3.0f);
        CameraActivityTest.connectGimbal();
        ServiceController<ScreenRecordService> controller = Robolectric.buildService(ScreenRecordService.class).create();
        ScreenRecordService service = controller.get();
        // As onStartCommand starts it once the screen is mirrored, which needs a MediaProjection
        // Robolectric does not give; the frames are handed on as its ImageAvailableListener does.
        service.mFaceTracker = new CameraDeviceCallback(service.getBaseContext());
        service.mFaceTracker.start();
        service.mFaceTracker.processor.submit(frame(110, 44, 150, 84), W, H, W * 4);
        GimbalLinkTest.await(() -> service.mFaceTracker.processor.follower.angle.yaw > 0);
        controller.destroy();
        MyApplication.handleDisconnect(MyApplication.instance);
    }
}
