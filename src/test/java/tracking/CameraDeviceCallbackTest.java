package tracking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCharacteristics;

import com.data.convert.model.GimbalAngle;
import com.norrotro.detection.DetectionJNI;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.camera.CameraActivityTest;
import com.norrotro.honji.service.ScreenRecordService;
import com.norrotro.honji.utils.GimbalCommandSender;

import bluetooth.BleManager;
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

    /** The speed of the angle command last written to the gimbal (72 13 2, speed, ..., behind any header). */
    static int sentSpeed() throws InterruptedException {
        Thread.sleep(200);
        byte[] frame = BleManager.getInstance().writeCharacteristic.getValue();
        return ((frame[frame.length - 10] & 0xff) << 8) | (frame[frame.length - 9] & 0xff);
    }

    @Test
    public void theServicesTrackerMovesTheGimbalTowardAFaceOffCentre() throws Exception {
        CameraActivityTest.addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 4.0f, 3.0f);
        CameraActivityTest.connectGimbal();
        // The gimbal reported yaw 58 / pitch 70 before the service started.
        GimbalAngle start = new GimbalAngle();
        start.yaw = 58;
        start.pitch = 70;
        GimbalCommandSender.sendAngle(start);
        GimbalLinkTest.await(() -> GimbalCommandSender.getInstance().lastAngle.pitch == 70);
        Thread.sleep(200); // the command's repeats
        ServiceController<ScreenRecordService> controller = Robolectric.buildService(ScreenRecordService.class).create();
        ScreenRecordService service = controller.get();
        // As onStartCommand starts it once the screen is mirrored, which needs a MediaProjection
        // Robolectric does not give; the frames are handed on as its ImageAvailableListener does.
        service.mFaceTracker = new CameraDeviceCallback(service.getBaseContext());
        service.mFaceTracker.start();
        GimbalFollower follower = service.mFaceTracker.processor.follower;
        // A face above right: the first move goes from there, at a speed.
        service.mFaceTracker.processor.submit(frame(110, 20, 150, 60), W, H, W * 4);
        GimbalLinkTest.await(() -> follower.angle.yaw != 58);
        assertEquals(58 + 23, follower.angle.yaw);
        assertEquals(70 + 9, follower.angle.pitch);
        assertEquals(GimbalFollower.MAX_SPEED, sentSpeed());
        // A 32 degree step at 30 frames a second keeps within the speed field.
        follower.follow(new int[]{150, 50, 160, 70}, W, H, 30);
        GimbalLinkTest.await(() -> follower.angle.yaw != 81);
        assertEquals(GimbalFollower.MAX_SPEED, sentSpeed());
        controller.destroy();
        MyApplication.handleDisconnect(MyApplication.instance);
    }
}
