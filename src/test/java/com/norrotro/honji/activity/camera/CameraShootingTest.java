/*
 * Robolectric tests that drive the camera screen end to end and assert on the camera controller's
 * request builders, image reader, zoom and recorder, and on the screen's views. Each test launches
 * the screen, either through the splash and home screens or through a shared start helper. It then
 * gives the GL renderer a texture so a posted camera task opens the device, and pumps the main
 * looper and the controller's camera-thread looper until the session settles. Two shadows keep
 * static state: one records what the capture session is asked to capture, and one records the
 * orientation hint a recorder is given. Tests clear or overwrite that state before they assert on
 * it, and HitchcockAndTimeLapseTest.HintedMuxer also writes the same hint field.
 */
package com.norrotro.honji.activity.camera;

import static com.norrotro.honji.activity.camera.CameraActivityTest.addCamera;
import static com.norrotro.honji.activity.camera.CameraActivityTest.start;
import static com.norrotro.honji.activity.camera.CameraActivityTest.tapInPopup;
import static com.norrotro.honji.activity.camera.CameraActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraCaptureSession;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.activity.SplashScreenActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.CameraSetupBean;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.PermissionDefine;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.model.VideoResolution;
import com.norrotro.honji.utils.CameraController;
import com.norrotro.honji.utils.PhotoSaver;
import com.norrotro.honji.view.Camera2GLSurfaceView;
import com.norrotro.honji.view.CameraFocusView;
import com.norrotro.honji.view.CustomTabView;
import com.norrotro.honji.view.CustomTextSeekBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.camera2.CameraTask;
import app.render.FilterGroup;
import app.render2.FilterRenderer;
import app.ui.widget.CameraZoomListener;
import appcompat.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CameraActivityTest.LANDSCAPE)
public class CameraShootingTest {

    /**
     * Advances the main looper's clock by millis and runs every task due within that time; with 0
     * it runs only the tasks already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher, the home page's shooting button and the camera screen it starts. */
    static CameraActivity fromTheLauncher() throws Exception {
        api.StandInServer.start();
        // Registers a back camera with id 0 and a front camera with id 1, so the lens switch used
        // by later tests always has a second camera to go to.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, 6.4f, 4.0f);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 4.0f, 3.0f);
        // The policy flag and a default setup bean are stored before any screen is built, so each
        // screen finds them when it starts.
        PreferenceStore.getInstance().preferences.edit().putBoolean("user_confirm_policy", true).commit();
        PreferenceStore.getInstance().save(new CameraSetupBean());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(0);
        // The home screen is built from the intent the splash actually started, so it gets the
        // same extras as in the running app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(0);
        // Grants the permissions on the application before the shooting tap, so the camera screen
        // can start without a permission request.
        shadowOf(main.getApplication()).grantPermissions(PermissionDefine.getCamera());
        shadowOf(main.getApplication()).grantPermissions(PermissionDefine.getRecordAudio());
        shadowOf(main.getApplication()).grantPermissions(PermissionDefine.getStorage());
        main.findViewById(R.id.btn_shooting).performClick();
        // The camera screen is built from the intent the home screen's button started, not from a
        // fresh one.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(0);
        return activity;
    }

    /** As the GL surface gives the renderer its texture and CameraTask 3 then opens the camera. */
    static CameraController openCamera(CameraActivity activity) {
        ((Camera2GLSurfaceView) activity.findViewById(R.id.gl_surface_view)).getRenderer().surfaceTexture = new SurfaceTexture(0);
        // The task goes to the main handler, so it runs only when settle idles the main looper,
        // after the texture above is in place.
        activity.mainHandler.post(new CameraTask(activity.getCameraFragment(), 3));
        return settle(activity.getCameraController());
    }

    /** Lets the camera thread open the device and the session, and the main thread hear of it. */
    static CameraController settle(CameraController controller) {
        // Each round runs the main tasks due within 300 ms and then drains the camera thread's
        // queue, so one more hop between the two threads completes. The final idle(0) delivers to
        // the main thread whatever the last drain posted back.
        for (int i = 0; i < 3; i++) {
            idle(300);
            shadowOf(controller.cameraHandler.getLooper()).idle();
        }
        idle(0);
        return controller;
    }

    @Test
    public void theCameraScreenRecordsWithATimerAppliesItsSettingsAndSavesAPhotoToTheAlbum() throws Exception {
        CameraActivity activity = fromTheLauncher();
        // The shutter starts recording in the screen's starting mode even though no camera has
        // been opened yet, which the chronometer and the record dot show.
        activity.findViewById(R.id.btn_shooting).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chronometer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_dot).getVisibility());
        // 1.1 seconds pass so the recording runs for more than a second before the second tap
        // stops it.
        idle(1100);
        activity.findViewById(R.id.btn_shooting).performClick();
        idle(0);
        assertEquals(View.GONE, activity.findViewById(R.id.chronometer).getVisibility());

        // The camera opens for photos (a recorder surface needs a device).
        ((CustomTabView) activity.findViewById(R.id.tab_mode)).setSelectedMode(ShootingMode.PHOTO);
        // Waits for the work that the mode change posts, so the controller opens in photo mode, as
        // the shootingType assertion below checks.
        idle(800);
        CameraController controller = openCamera(activity);

        activity.findViewById(R.id.btn_flashbulb).performClick();
        // The "always" choice sets the torch flash mode directly on the controller's request
        // builder.
        tapInPopup(activity.flashbulbPanel, R.id.btn_open_always);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) controller.requestBuilder.get(CaptureRequest.FLASH_MODE));

        activity.findViewById(R.id.btn_beauty).performClick();
        ListView beauty = ((PopupWindow) activity.beautyController.popupWindow).getContentView().findViewById(R.id.lv_content);
        // Clicks the fifth beauty item. The assertions then show that it gives the first strength
        // 0.5 and adds the beauty filter to the renderer's filter group.
        beauty.performItemClick(beauty.getAdapter().getView(4, null, beauty), 4, 4);
        FilterRenderer renderer = ((Camera2GLSurfaceView) activity.findViewById(R.id.gl_surface_view)).getRenderer();
        assertEquals(0.5f, renderer.beautyFilter.strengths[0], 0f);
        assertTrue(((FilterGroup) renderer.filter).filters.contains(renderer.beautyFilter));

        activity.findViewById(R.id.btn_setting).performClick();
        tapInPopup(activity.popupHolder, R.id.tv_scale_4_3);
        // The 4:3 choice rebuilds the session on the camera thread, so the loopers must settle
        // before the image reader is checked.
        settle(controller);
        assertEquals(4 / 3f, ((Camera2GLSurfaceView) activity.findViewById(R.id.gl_surface_view)).aspectRatio, 0f);
        assertEquals(ShootingType._Photo, controller.shootingType);
        assertEquals(ImageFormat.JPEG, controller.imageReader.getImageFormat());
        // On the back camera, 1440 / 1080 = 4 / 3, which matches the aspect ratio the GL view now
        // reports.
        assertEquals(new Size(1440, 1080), new Size(controller.imageReader.getWidth(), controller.imageReader.getHeight()));

        activity.findViewById(R.id.btn_shooting).performClick();
        // The shutter installs a PhotoSaver as the image reader's listener; it is read from the
        // private field so the test can act in its place.
        PhotoSaver saver = ReflectionHelpers.getField(controller.imageReader, "mListener");
        // The camera's JPEG, as PhotoSaver writes it, handed to the saved-photo callback.
        try (FileOutputStream out = new FileOutputStream(saver.file)) {
            // A real 4x3 JPEG is written so the album thumbnail has a decodable file behind it.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Calls the saved-file callback just as the saver would once it has written the file.
        saver.callback.onFileSaved(saver.file);
        idle(300);
        assertEquals(new File(MyApplication.dcimPath), saver.file.getParentFile());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_album)).getDrawable());
        // After the save the shutter is enabled again, ready for the next shot.
        assertTrue(activity.findViewById(R.id.btn_shooting).isEnabled());

        // The front camera has no 1440x1080: the switch takes its own 4:3 size.
        ShadowCameraCharacteristics front = Shadow.extract(controller.frontCharacteristics);
        // Only 1280x960 is 4:3 here (1920 / 1080 is 16:9), so the switch must choose it over the
        // larger size.
        front.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* BLOB, the internal JPEG format */, new Size(1920, 1080))
                .addOutputSize(0x21 /* BLOB, the internal JPEG format */, new Size(1280, 960)).build());
        activity.findViewById(R.id.btn_camera_switch).performClick();
        settle(controller);
        assertEquals(new Size(1280, 960), new Size(controller.imageReader.getWidth(), controller.imageReader.getHeight()));
    }

    /**
     * The scale factor is fixed, so one onScale call acts as a single pinch step of exactly that
     * factor, with no touch events needed.
     */
    static ScaleGestureDetector pinch(Context context, float factor) {
        return new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()) {
            @Override
            public float getScaleFactor() {
                return factor;
            }
        };
    }

    /** The zoom runs from 1x to the open camera's cap, and the label reads the ratio. */
    @Test
    public void pinchZoomBarAndResetStayWithinOneToTheCapAndTheLabelReadsTheRatio() {
        CameraActivity activity = start(ShootingMode.PHOTO);
        CameraController controller = openCamera(activity);
        // One step of 3 from 1x already gives 8, the cap of the opened camera, so the zoom stops
        // there.
        new CameraZoomListener(activity.findViewById(R.id.camera_focus_view)).onScale(pinch(activity, 3f));
        assertEquals(8f, controller.zoom, 0f);
        TextView label = activity.findViewById(R.id.tv_zoom);
        assertEquals("8.0x", label.getText().toString());

        // A long press on the zoom pills shows the seek bar; the short idle lets it appear before
        // it is touched.
        activity.findViewById(R.id.layout_zoom_pills).performLongClick();
        idle(100);
        CustomTextSeekBar bar = activity.findViewById(R.id.zoom_seek_bar);
        // The press lands half of 25 dp in from the left edge and two thirds of the way down the
        // bar. Dragging to x 0 then gives the lowest zoom, and dragging to the full width gives
        // the highest.
        float y = bar.getHeight() * 2 / 3f, x = bar.dpToPx(25) / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, x, y);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y);
        touch(bar, MotionEvent.ACTION_MOVE, 0, y);
        // Dragging to the left end clamps the zoom at 1x rather than going lower.
        assertEquals(1f, controller.zoom, 0f);
        assertEquals("1.0x", label.getText().toString());
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth(), y);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth(), y);
        assertEquals(8f, controller.zoom, 0f);
        assertEquals("8.0x", label.getText().toString());

        activity.findViewById(R.id.btn_camera_switch).performClick();
        // Switching the lens resets the screen's zoom ratio and its label to 1x.
        assertEquals(1f, activity.zoomRatio, 0f);
        assertEquals("1.0x", label.getText().toString());
    }

    /** A focus lock holds the lens (AF auto) and leaves the pinch zoom free; unlocked, the lens follows again. */
    @Test
    public void lockingTheFocusHoldsTheLensAndLeavesTheZoomFree() {
        CameraActivity activity = start(ShootingMode.PHOTO);
        CameraController controller = openCamera(activity);
        // No control of the screen posts the lock (CameraActionRunnable 16): it is asked directly.
        activity.getCameraFragment().setFocusLocked(true);
        // With the lock on, the autofocus mode is AUTO, so the lens stops hunting.
        assertEquals((Integer) CaptureRequest.CONTROL_AF_MODE_AUTO, controller.requestBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        new CameraZoomListener(activity.findViewById(R.id.camera_focus_view)).onScale(pinch(activity, 3f));
        // The lock leaves the zoom alone: the same pinch still reaches the cap of 8.
        assertEquals(8f, controller.zoom, 0f);
        activity.getCameraFragment().setFocusLocked(false);
        // Turning the lock off returns the autofocus mode to continuous picture.
        assertEquals((Integer) CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE, controller.requestBuilder.get(CaptureRequest.CONTROL_AF_MODE));
    }

    /** Records the requests a session captures, with their callbacks. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class RecordingSession extends ShadowCameraCaptureSessionImpl {
        /**
         * These lists are static and shared by every test in the run, so tests clear them before
         * the shot they check. Index i of requests pairs with index i of callbacks.
         */
        static final List<CaptureRequest> requests = new ArrayList<>();
        static final List<CameraCaptureSession.CaptureCallback> callbacks = new ArrayList<>();

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            requests.add(request);
            callbacks.add(callback);
            return 1;
        }
    }

    /**
     * The still keeps the preview's zoom and exposure and stands as the phone was held; flash "on"
     * meters first and fires with the shot.
     */
    @Test
    @Config(shadows = RecordingSession.class)
    public void aPhotoKeepsTheZoomAndExposureAndFlashOnFiresAfterMetering() {
        CameraActivity activity = start(ShootingMode.PHOTO);
        CameraController controller = openCamera(activity);
        new CameraZoomListener(activity.findViewById(R.id.camera_focus_view)).onScale(pinch(activity, 3f));
        // -8 is within the compensation range of the camera set up here, as the exposure drag test
        // shows (-12..12).
        activity.getCameraFragment().exposureListener.setExposureCompensation(-8);
        activity.findViewById(R.id.btn_flashbulb).performClick();
        tapInPopup(activity.flashbulbPanel, R.id.btn_open);
        // The lists are cleared after setup, so index 0 is the first request the shutter sends.
        RecordingSession.requests.clear();
        RecordingSession.callbacks.clear();
        // Held at 90°, the back camera's picture stands at its sensor's 90° plus the phone's 90°.
        activity.orientationListener.onOrientationChanged(90);
        activity.findViewById(R.id.btn_shooting).performClick();
        assertEquals(180, ((PhotoSaver) ReflectionHelpers.getField(controller.imageReader, "mListener")).rotation);

        // With flash "on" the shutter first sends only a precapture metering trigger.
        CaptureRequest trigger = RecordingSession.requests.get(0);
        assertEquals(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START, (int) trigger.get(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER));
        // Completing the trigger with AE converged lets the controller go on and send the still as
        // the second request.
        RecordingSession.callbacks.get(0).onCaptureCompleted(null, trigger, TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED).build());
        CaptureRequest still = RecordingSession.requests.get(1);
        // The still carries the same crop region that the controller computes for 8x zoom.
        assertEquals(controller.getZoomCropRegion(8f), still.get(CaptureRequest.SCALER_CROP_REGION));
        assertEquals(-8, (int) still.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH, (int) still.get(CaptureRequest.CONTROL_AE_MODE));
        // The JPEG orientation agrees with the rotation given to the saver above.
        assertEquals(180, (int) still.get(CaptureRequest.JPEG_ORIENTATION));
    }

    /** The orientation hint the last recorder (or muxer, HitchcockAndTimeLapseTest.HintedMuxer) was given. */
    static int hint = -1;

    /** Records the recorder's orientation hint; takes the host's plain input surface. */
    @Implements(MediaRecorder.class)
    public static class HintedRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void setInputSurface(Surface surface) {
        }

        @Implementation
        protected void setOrientationHint(int degrees) {
            // Writes the static field, so the value lasts only until another recorder or muxer
            // sets a hint.
            hint = degrees;
        }
    }

    /** A front camera video held at 90° plays at its sensor's 270° less the phone's 90°. */
    @Test
    @Config(shadows = HintedRecorder.class)
    public void aFrontCameraVideoStandsAsThePhoneWasHeld() {
        CameraActivity activity = start(ShootingMode.VIDEO);
        openCamera(activity);
        activity.findViewById(R.id.btn_camera_switch).performClick();
        // The switch reopens the front camera on the camera thread, so the loopers settle before
        // the phone is turned and the shutter is pressed.
        settle(activity.getCameraController());
        activity.orientationListener.onOrientationChanged(90);
        activity.findViewById(R.id.btn_shooting).performClick();
        assertEquals(180, hint);
    }

    /** A lens switch records at the new camera's own video size: 4K stays with the back camera. */
    @Test
    @Config(shadows = HintedRecorder.class)
    public void aLensSwitchRecordsAtTheNewCamerasVideoSize() {
        CameraActivity activity = start(ShootingMode.VIDEO);
        CameraController controller = openCamera(activity);
        // The back camera reports 4K among its video sizes, as CameraController posts them.
        EventMessage sizes = new EventMessage();
        // Posts the event the controller would post, so the resolution panel offers 4K.
        sizes.type = EventMessage.TYPE_BLACK_VIDEO_SUPPORT_RESOLUTION;
        sizes.data = new ArrayList<>(Arrays.asList(VideoResolution._4K_30, VideoResolution._1080_30, VideoResolution._720_30));
        EventBus.getDefault().post(sizes);
        activity.findViewById(R.id.btn_resolution).performClick();
        // 4K is chosen while the back camera is open.
        tapInPopup(activity.actionDialog, R.id.btn_4K);
        // The first switch goes to the front camera, which has no 4K, so it records at 1920x1080.
        // The second switch comes back to the back camera, where 4K is used again.
        Size[] expected = {new Size(1920, 1080), new Size(3840, 2160)};
        for (Size size : expected) {
            activity.findViewById(R.id.btn_camera_switch).performClick();
            settle(controller);
            // The first tap starts the recorder, so the shadow holds the video size the controller
            // set for this lens.
            activity.findViewById(R.id.btn_shooting).performClick();
            ShadowMediaRecorder recorder = Shadow.extract(controller.mediaRecorder);
            assertEquals(size, new Size(recorder.getVideoWidth(), recorder.getVideoHeight()));
            activity.findViewById(R.id.btn_shooting).performClick();
            // Stops the recording and lets its posted work run before the next switch.
            idle(300);
        }
    }

    /** The preview takes the photo's ratio at the screen's height; the focus view covers it, and a tap focuses where it lands. */
    @Test
    public void thePreviewTakesThePhotosRatioAndATapFocusesWhereItLandsOnThePicture() {
        CameraActivity activity = start(ShootingMode.PHOTO);
        CameraController controller = openCamera(activity);
        View preview = activity.findViewById(R.id.gl_surface_view);
        CameraFocusView focus = activity.findViewById(R.id.camera_focus_view);
        // A tap a quarter in from the picture's top left, at 16:9 then at 4:3 (the 4:3 crop shows whole).
        Rect[] regions = {new Rect(834, 771, 1166, 1103), new Rect(834, 584, 1166, 916)};
        for (Rect region : regions) {
            // The preview's aspect ratio must match the photo size's within 0.01, at both 16:9 and
            // 4:3.
            assertEquals(controller.photoSize.getWidth() / (float) controller.photoSize.getHeight(), preview.getWidth() / (float) preview.getHeight(), 0.01f);
            assertEquals(360, preview.getHeight());
            assertEquals(new Rect(preview.getLeft(), preview.getTop(), preview.getRight(), preview.getBottom()),
                    new Rect(focus.getLeft(), focus.getTop(), focus.getRight(), focus.getBottom()));
            // Presses and lifts a quarter of the focus view's width and height in from its top
            // left corner.
            touch(focus, MotionEvent.ACTION_DOWN, focus.getWidth() / 4f, focus.getHeight() / 4f);
            touch(focus, MotionEvent.ACTION_UP, focus.getWidth() / 4f, focus.getHeight() / 4f);
            // Gives the tap's posted work time to set the focus regions on the preview request.
            idle(500);
            // The region is read from the preview request builder, which is where the tap writes
            // it.
            assertEquals(region, controller.previewRequestBuilder.get(CaptureRequest.CONTROL_AF_REGIONS)[0].getRect());
            activity.findViewById(R.id.btn_setting).performClick();
            // Switches to 4:3 for the loop's second pass; after that pass the switch is made but
            // not checked.
            tapInPopup(activity.popupHolder, R.id.tv_scale_4_3);
            settle(controller);
        }
    }

    /** Flash "always" keeps the torch of the preview lit for the still. */
    @Test
    @Config(shadows = RecordingSession.class)
    public void aPhotoWithFlashAlwaysKeepsTheTorch() {
        CameraActivity activity = start(ShootingMode.PHOTO);
        openCamera(activity);
        activity.findViewById(R.id.btn_flashbulb).performClick();
        // Chooses "always", the torch mode, before the shot.
        tapInPopup(activity.flashbulbPanel, R.id.btn_open_always);
        // Cleared after setup, so index 0 is the shutter's own request.
        RecordingSession.requests.clear();
        activity.findViewById(R.id.btn_shooting).performClick();
        // The still's first request keeps the torch on instead of switching the flash to a firing
        // mode.
        assertEquals((Integer) CaptureRequest.FLASH_MODE_TORCH, RecordingSession.requests.get(0).get(CaptureRequest.FLASH_MODE));
    }

    /** After a tap to focus, the drag sets the compensation within the camera's range (-12..12 here). */
    @Test
    public void theExposureDragStaysWithinTheCamerasCompensationRange() {
        CameraActivity activity = start(ShootingMode.PHOTO);
        CameraController controller = openCamera(activity);
        CameraFocusView focus = activity.findViewById(R.id.camera_focus_view);
        // The tap lands in the middle of the focus view.
        float x = focus.getWidth() / 2f, y = focus.getHeight() / 2f;
        touch(focus, MotionEvent.ACTION_DOWN, x, y);
        touch(focus, MotionEvent.ACTION_UP, x, y);
        // Gives the tap's posted work time to set the regions before they are read.
        idle(500);
        // On the landscape screen the tap meters and focuses where it landed: the crop's centre.
        assertEquals(new Rect(1834, 1334, 2166, 1666), controller.previewRequestBuilder.get(CaptureRequest.CONTROL_AF_REGIONS)[0].getRect());
        // A second press at the same point starts the exposure drag, not another focus.
        touch(focus, MotionEvent.ACTION_DOWN, x, y);
        touch(focus, MotionEvent.ACTION_MOVE, x, y - 100);
        // 100 px of finger travel moves the ring by 100 / 15 px, a few of its 24 steps.
        assertEquals(3, (int) controller.requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
        // A drag of 5000 px goes far past the range, and the compensation clamps at 12.
        touch(focus, MotionEvent.ACTION_MOVE, x, y - 5000);
        assertEquals(12, (int) controller.requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
        touch(focus, MotionEvent.ACTION_MOVE, x, y + 5000);
        touch(focus, MotionEvent.ACTION_UP, x, y + 5000);
        // Dragging down by the same amount clamps at -12, and lifting the finger keeps that value.
        assertEquals(-12, (int) controller.requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
    }
}
