/*
 * Tests CameraController against cameras registered through CameraActivityTest.addCamera. The
 * cases cover how it picks the back, front and wide back lens, how it zooms by cropping the active
 * array, and how capture callbacks reset focus and flash. openBackCamera registers a back and a
 * front camera and sets the shooting type and flash. It then opens the chosen camera with
 * CameraDeviceCallback on the controller's handler and idles that handler's looper, so the open's
 * callbacks have run before a test reads requestBuilder.
 */
package com.norrotro.honji.utils;

import static com.norrotro.honji.activity.camera.CameraActivityTest.addCamera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import com.norrotro.honji.model.ShootingType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.FlashMode;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {

    static CameraController openBackCamera(FlashMode flash) throws Exception {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, 6.4f, 4.0f);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 4.0f, 3.0f);
        CameraController controller = new CameraController(RuntimeEnvironment.getApplication());
        controller.shootingType = ShootingType._Photo;
        controller.flashMode = flash;
        // As CameraTask 0 opens it once the preview surface exists.
        controller.cameraManager.openCamera(controller.cameraId, new CameraDeviceCallback(controller), controller.cameraHandler);
        // Idles the camera handler's looper three times so that work the callbacks post on that
        // handler has run before the controller is returned.
        for (int i = 0; i < 3; i++) {
            shadowOf(controller.cameraHandler.getLooper()).idle();
        }
        return controller;
    }

    @Test
    public void choosesBackFrontAndTheWidestBackLens() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, 6.4f, 4.0f);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 4.0f, 3.0f);
        addCamera("2", CameraCharacteristics.LENS_FACING_BACK, 6.4f, 2.0f);
        CameraController controller = new CameraController(RuntimeEnvironment.getApplication());
        // Camera 0, the first back camera, becomes backCameraId and the initial cameraId; camera
        // 2, another back camera, is taken as the wide lens.
        assertEquals("0", controller.backCameraId);
        assertEquals("1", controller.frontCameraId);
        assertEquals("0", controller.cameraId);
        assertEquals("2", controller.wideAngleCameraId);
        assertTrue(controller.hasWideAngle);
    }

    @Test
    public void oneBackLensGivesNoWideAngleAndAMissingFrontFallsBackToTheFirstCamera() {
        addCamera("5", CameraCharacteristics.LENS_FACING_BACK, 6.4f, 4.0f);
        CameraController controller = new CameraController(RuntimeEnvironment.getApplication());
        // With no front-facing camera the front ID falls back to the first camera, so the front
        // and back resolutions match.
        assertEquals("5", controller.frontCameraId);
        assertEquals(CameraController.getSupportedResolutions(controller.backCharacteristics),
                CameraController.getSupportedResolutions(controller.frontCharacteristics));
        // A single back lens leaves no wide-angle candidate.
        assertNull(controller.wideAngleCameraId);
        assertFalse(controller.hasWideAngle);
    }

    @Test
    public void openedCameraZoomsByCroppingTheActiveArray() throws Exception {
        CameraController controller = openBackCamera(FlashMode.NO);
        assertEquals(8f, controller.maxZoom, 0f);
        // Unzoomed, the crop region is the whole 4000 × 3000 active array.
        assertEquals(new Rect(0, 0, 4000, 3000), controller.requestBuilder.get(CaptureRequest.SCALER_CROP_REGION));
        controller.setZoom(2f);
        // Zoom 2 keeps the centre half each way: width 4000 / 2 = 2000 starting at 1000, height
        // 3000 / 2 = 1500 starting at 750.
        assertEquals(new Rect(1000, 750, 3000, 2250), controller.requestBuilder.get(CaptureRequest.SCALER_CROP_REGION));
    }

    @Test
    public void captureCallbacksEndTheFocusTriggerAndTheFlash() throws Exception {
        CameraController controller = openBackCamera(FlashMode.OPEN_ALWAYS);
        // OPEN_ALWAYS is set in the builder as torch mode.
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) controller.requestBuilder.get(CaptureRequest.FLASH_MODE));
        // Leaves an autofocus start trigger in the builder; the callback with index 0 must replace
        // it with a cancel and return to continuous-video focus.
        controller.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        // The completed handler is called directly with a null request and result, so this case
        // passes only if the handler acts on the controller's own state.
        new CameraCaptureCallback(controller, 0).onCaptureCompleted(controller.captureSession, null, null);
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_CANCEL, (int) controller.requestBuilder.get(CaptureRequest.CONTROL_AF_TRIGGER));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO, (int) controller.requestBuilder.get(CaptureRequest.CONTROL_AF_MODE));

        // sessionReady is set true first so that its reset by the callback with index 1, along
        // with the flash turning off, can be seen.
        controller.sessionReady = true;
        new CameraCaptureCallback(controller, 1).onCaptureCompleted(controller.captureSession, null, null);
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) controller.requestBuilder.get(CaptureRequest.FLASH_MODE));
        assertFalse(controller.sessionReady);
    }
}
