/*
 * Exercises CameraActivity in landscape under Robolectric with two cameras served by the shadow
 * CameraManager. launch registers back camera "0" and front camera "1", builds the activity with a
 * SHOOTING_MODE extra, and idles the main looper. The tests then act as a user would, through the
 * mode wheel, popup controls and drags on the track view. They read the results from the
 * activity's fragments, its camera controller and PreferenceStore. Gimbal tests first connect a
 * Bluetooth gimbal through bluetooth.GimbalLinkTest, send angles and states through
 * GimbalCommandSender, and feed built NV21 frames to the tracker thread, then disconnect.
 * CameraShootingTest supplies openCamera, settle and a recorder shadow used here.
 */
package com.norrotro.honji.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.util.SizeF;

import com.norrotro.honji.model.ShootingMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.OrientationEventListener;

import com.norrotro.honji.view.CustomTabView;

import java.time.Duration;

import android.view.View;
import android.widget.PopupWindow;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.CameraSetupBean;
import com.norrotro.honji.model.GridLine;
import com.norrotro.honji.model.ManyMeCountDownTime;
import com.norrotro.honji.model.VideoResolution;

import android.widget.ListView;

import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.model.FilterType;
import com.norrotro.honji.view.Camera2GLSurfaceView;

import com.norrotro.honji.view.TrackView;

import app.base.BaseDialog;
import app.render2.FilterRenderer;
import app.camera2.BaseShootingFragment;
import app.dialog.CountdownTime;
import app.dialog.FlashMode;
import appcompat.PreferenceStore;
import app.camera2.HitchcockFragment;
import app.camera2.ManyMeFragment;
import app.camera2.PanoramicFragment;
import app.camera2.PhotoFragment;
import app.camera2.TimeLapseFragment;
import app.camera2.VideoMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CameraActivityTest.LANDSCAPE)
public class CameraActivityTest {

    /** The camera screen is landscape (the manifest locks it so): a phone's display on its side. */
    public static final String LANDSCAPE = "w800dp-h360dp-land";

    /**
     * A camera the shadow CameraManager serves: facing, sensor width (mm) and focal length (mm);
     * its sensor is mounted as phones mount them, the back one at 90°, the front one at 270°.
     */
    public static void addCamera(String id, int facing, float sensorWidth, float focal) {
        // Characteristics are built empty and filled through the shadow; a key that is never set
        // here stays absent for the code under test.
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(chars);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, facing == CameraCharacteristics.LENS_FACING_FRONT ? 270 : 90);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        // The sensor's height is three quarters of its width, a 4:3 shape that matches the
        // 4000x3000 active array. The back camera's 6.4 mm width, for example, gives 4.8 mm of
        // height.
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(sensorWidth, sensorWidth * 0.75f));
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{focal});
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        // Maximum digital zoom is 8. modeTabsSwitchTheShootingFragment writes the same value into
        // the controller by hand.
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new android.util.Range<>(-12, 12));
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        // The largest size listed is 1920x1080, and the settings test expects the 4K resolution
        // button to be hidden with these cameras.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* BLOB, the internal JPEG format */, new Size(1920, 1080))
                .addOutputSize(0x21 /* BLOB, the internal JPEG format */, new Size(1280, 720))
                .addOutputSize(0x21 /* BLOB, the internal JPEG format */, new Size(1440, 1080))
                .addOutputSize(new Size(1920, 1080))
                .addOutputSize(new Size(1280, 720))
                .build());
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera(id, chars);
    }

    static CameraActivity start(ShootingMode mode) {
        return launch(mode).get();
    }

    /** The camera screen started in the mode, with its lifecycle at hand. */
    static ActivityController<CameraActivity> launch(ShootingMode mode) {
        // Back camera: 6.4 mm sensor width with a 4.0 mm lens. Front camera: 4.0 mm width with a
        // 3.0 mm lens.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, 6.4f, 4.0f);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 4.0f, 3.0f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("SHOOTING_MODE", mode);
        // setup() runs create, start and resume. The idle after it runs work posted during those
        // steps, before any test inspects the screen.
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void startsInTheRequestedMode() {
        CameraActivity activity = start(ShootingMode.PANORAMIC);
        assertTrue(activity.currentFragment instanceof PanoramicFragment);
        assertEquals(ShootingMode.PANORAMIC, activity.getCameraController().shootingMode);
    }

    /** The screen is landscape; the views stand as the phone is held from its first turn on, an upright start included, the preview as the screen draws it. */
    @Test
    public void theViewsTurnAsThePhoneIsHeldFromTheFirstEvent() throws Exception {
        CameraActivity activity = start(ShootingMode.PHOTO);
        // The orientation is read from the manifest entry through PackageManager, not from the
        // running activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        View shutter = activity.findViewById(R.id.btn_shooting), gimbalState = activity.findViewById(R.id.tv_gimbal_state);
        View preview = activity.findViewById(R.id.camera_fragment_container);
        // Laid flat, the phone tells no orientation: the views keep the last turn.
        int[][] turns = {{0, -90}, {90, -180}, {180, 90}, {OrientationEventListener.ORIENTATION_UNKNOWN, 90}};
        for (int[] turn : turns) {
            activity.orientationListener.onOrientationChanged(turn[0]);
            // 400 ms of main-looper time lets any posted or timed rotation work finish before the
            // rotations are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(turn[1], shutter.getRotation(), 0f);
            assertEquals(turn[1], gimbalState.getRotation(), 0f);
            // The preview container itself never turns; only the controls do.
            assertEquals(0f, preview.getRotation(), 0f);
        }
    }

    /** Taps the mode wheel one row below its centre and lets the snap run out. */
    static void tapNextTab(CustomTabView tabs) {
        // centerOffset plus one tabHeight is the y of the row just below the centre row. x = 10
        // lies near the left edge.
        float y = tabs.centerOffset + tabs.tabHeight;
        long now = SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag.
        tabs.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // 800 ms of main-looper time lets the wheel's snap and the mode change it starts run to
        // the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** Each mode's screen takes over from the last; Hitchcock's pick popup shows with it and leaves with it. */
    @Test
    public void modeTabsSwitchTheShootingFragment() {
        CameraActivity activity = start(ShootingMode.MANY_ME);
        CustomTabView tabs = activity.findViewById(com.norrotro.honji.gimbal.R.id.tab_mode);
        assertTrue(activity.currentFragment instanceof ManyMeFragment);
        // hitchcockNeedsZoomAndAFatalCameraErrorClosesTheScreen reaches Hitchcock without setting
        // this, and there the controller keeps the previous mode. Here the mode check must hold on
        // every step.
        activity.getCameraController().maxZoom = 8f; // as the opened back camera reports it
        // The wheel order that follows Many Me; each tap below moves exactly one step along it.
        Class<?>[] expected = {PanoramicFragment.class, PhotoFragment.class, VideoMode.class,
                HitchcockFragment.class, TimeLapseFragment.class};
        for (Class<?> type : expected) {
            BaseShootingFragment before = activity.currentFragment;
            tapNextTab(tabs);
            assertEquals(type, activity.currentFragment.getClass());
            // The previous fragment is hidden, not removed, and the new one must be shown and
            // resumed.
            assertTrue(before.isHidden() && !activity.currentFragment.isHidden() && activity.currentFragment.isResumed());
            assertEquals(activity.shootingMode, activity.getCameraController().shootingMode);
            if (activity.currentFragment instanceof HitchcockFragment) {
                assertTrue(((HitchcockFragment) activity.currentFragment).getPopupController().popupWindow.isShowing());
            } else if (before instanceof HitchcockFragment) {
                assertFalse(((HitchcockFragment) before).getPopupController().popupWindow.isShowing());
            }
        }
    }

    /** Taps a control of a shown popup by id. */
    static void tapInPopup(BaseDialog dialog, int id) {
        ((PopupWindow) dialog.popupWindow).getContentView().findViewById(id).performClick();
        // Idling after the click lets posted work from the control run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsFromThePopupsAreKeptAndApplied() {
        CameraActivity activity = start(ShootingMode.MANY_ME);
        activity.findViewById(R.id.btn_setting).performClick();
        tapInPopup(activity.popupHolder, R.id.tv_grid_standard);
        // In Many Me mode the settings popup's 8 s choice sets the Many Me fragment's own
        // countdown, separate from the shutter countdown below.
        tapInPopup(activity.popupHolder, R.id.tv_8s);
        assertEquals(GridLine.STANDARD, activity.getCameraFragment().gridLineView.gridLine);
        // The grid choice is both drawn and stored, so it outlives this screen.
        assertEquals(GridLine.STANDARD, PreferenceStore.getInstance().getCameraSetup().getGridLine());
        assertEquals(ManyMeCountDownTime.EIGHT_SECONDS, ((ManyMeFragment) activity.currentFragment).countDownTime);

        activity.findViewById(R.id.btn_countdown).performClick();
        tapInPopup(activity.countdownController, R.id.btn_3s);
        assertEquals(CountdownTime._3S, activity.countdownController.selectedMode);

        activity.findViewById(R.id.btn_flashbulb).performClick();
        tapInPopup(activity.flashbulbPanel, R.id.btn_open_always);
        assertEquals(FlashMode.OPEN_ALWAYS, activity.getCameraController().flashMode);

        activity.findViewById(R.id.btn_resolution).performClick();
        // The resolution buttons are checked before a tap closes the popup.
        View contentView = ((PopupWindow) activity.actionDialog.popupWindow).getContentView();
        assertEquals(View.VISIBLE, contentView.findViewById(R.id.btn_1080).getVisibility());
        assertEquals(View.GONE, contentView.findViewById(R.id.btn_4K).getVisibility());
        tapInPopup(activity.actionDialog, R.id.btn_720);
        // The back video resolution changes because the back camera is the one this screen starts
        // on.
        assertEquals(VideoResolution._720_30, PreferenceStore.getInstance().getCameraSetup().getBackVideoResolution());
        assertEquals(VideoResolution._720_30, activity.getCameraController().videoResolution);
    }

    @Test
    public void filterChosenInThePanelReachesThePreviewRenderer() {
        CameraActivity activity = start(ShootingMode.PHOTO);
        activity.findViewById(R.id.btn_filter).performClick();
        ListView list = ((PopupWindow) activity.filterController.popupWindow).getContentView().findViewById(R.id.lv_content);
        // Position 0 in the filter list is expected to be ZOOM_BLUR. Clicking needs a real item
        // view from the adapter.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        FilterRenderer renderer = ((Camera2GLSurfaceView) activity.findViewById(R.id.gl_surface_view)).getRenderer();
        assertEquals(FilterType.ZOOM_BLUR, renderer.filterType);
        // The filter change waits in the renderer's runOnDraw queue. Nothing has drawn yet, so
        // exactly one task is queued.
        assertEquals(1, renderer.runOnDraw.size());
    }

    /** Leaving the screen while the shutter counts down ends the countdown: no shot fires on the gone screen. */
    @Test
    public void leavingTheScreenDuringTheShutterCountdownEndsIt() {
        // launch rather than start keeps the controller, so the test can drive the lifecycle by
        // hand.
        ActivityController<CameraActivity> screen = launch(ShootingMode.PHOTO);
        CameraActivity activity = screen.get();
        activity.findViewById(R.id.btn_countdown).performClick();
        tapInPopup(activity.countdownController, R.id.btn_3s);
        activity.findViewById(R.id.btn_shooting).performClick();
        assertNotNull(activity.getCameraFragment().countDownTimer);
        screen.pause().stop().destroy();
        // Four seconds is longer than the 3 s countdown, so a timer that outlived the screen would
        // fire here. The test passes only if nothing fails while the time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isDestroyed());
    }

    /** Face tracking on the front camera lowers its 1080p60 video to 1080p30; the back setting stays. */
    @Test
    @Config(shadows = CameraShootingTest.HintedRecorder.class)
    public void faceTrackingOnTheFrontCameraLowersItsSixtyFpsVideo() {
        CameraSetupBean setup = new CameraSetupBean();
        setup.setFrontVideoResolution(VideoResolution._1080_60);
        // The setup is saved before launch, so the new screen starts with the front camera at
        // 1080p60.
        PreferenceStore.getInstance().save(setup);
        ActivityController<CameraActivity> screen = launch(ShootingMode.VIDEO);
        CameraActivity activity = screen.get();
        CameraShootingTest.openCamera(activity);
        activity.findViewById(R.id.btn_camera_switch).performClick();
        CameraShootingTest.settle(activity.getCameraController());
        // The back setting is captured before tracking is turned on, so the test can show that
        // tracking leaves it unchanged.
        VideoResolution back = activity.getSetupBean().getBackVideoResolution();
        activity.findViewById(R.id.btn_track).performClick();
        tapInPopup(activity.faceTrackerHandle, R.id.btn_track_face);
        assertEquals(VideoResolution._1080_30, activity.getSetupBean().getFrontVideoResolution());
        assertEquals(back, activity.getSetupBean().getBackVideoResolution());
        // The screen goes, and its camera with it, while the recorder's stand-in is in place.
        screen.pause().stop().destroy();
        // Settling after destroy lets the camera finish closing before the test, and its recorder
        // shadow, end.
        CameraShootingTest.settle(activity.getCameraController());
    }

    /** Person tracking stays person tracking through a lens switch: the tracker looks for a person, not a face. */
    @Test
    public void personTrackingKeepsItsDetectorThroughALensSwitch() {
        ActivityController<CameraActivity> screen = launch(ShootingMode.PHOTO);
        CameraActivity activity = screen.get();
        CameraShootingTest.openCamera(activity);
        activity.findViewById(R.id.btn_track).performClick();
        tapInPopup(activity.faceTrackerHandle, R.id.btn_track_humanoid);
        // 500 ms lets the tracking choice take effect before the lens switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.btn_camera_switch).performClick();
        CameraShootingTest.settle(activity.getCameraController());
        CameraFragment fragment = activity.getCameraFragment();
        // After the switch, person tracking must still be active, not replaced by face tracking.
        assertFalse(fragment.faceTrackingEnabled);
        assertTrue(fragment.objectTrackingEnabled);
        screen.pause().stop().destroy();
        CameraShootingTest.settle(activity.getCameraController());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The press and event times are the same, and the meta state is zero. Each call is a
        // single event at view-local coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Object tracking chosen in the track panel, as the user does it; returns the TrackView. */
    static TrackView startObjectTracking(CameraActivity activity) {
        activity.findViewById(R.id.btn_track).performClick();
        tapInPopup(activity.faceTrackerHandle, R.id.btn_track_object);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity.findViewById(R.id.track_view);
    }

    /** A drag on the view between two points given as fractions of its size. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        float w = view.getWidth(), h = view.getHeight();
        touch(view, MotionEvent.ACTION_DOWN, w * x0, h * y0);
        // The drag sends down at the start, a move at the midpoint, a move at the end, and up at
        // the end. On an 800 px wide view, 0.3 to 0.6 gives x values of 240, 360, 480 and 480.
        touch(view, MotionEvent.ACTION_MOVE, w * (x0 + x1) / 2, h * (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, w * x1, h * y1);
        touch(view, MotionEvent.ACTION_UP, w * x1, h * y1);
    }

    @Test
    public void draggingABoxOnTheTrackViewSetsTheTrackerTarget() {
        CameraActivity activity = start(ShootingMode.VIDEO);
        TrackView trackView = startObjectTracking(activity);
        float w = trackView.getWidth();
        drag(trackView, 0.3f, 0.3f, 0.6f, 0.6f);
        CameraFragment fragment = activity.getCameraFragment();
        // targetRect holds left, top, width and height in preview pixels.
        assertTrue(fragment.tracker.tracking);
        int[] target = fragment.tracker.targetRect;
        double scale = fragment.previewWidth / w;
        assertTrue(scale > 0);
        // The view truncates touch points to whole pixels before scaling, and the result is
        // truncated again. With a 1000 px view and a previewWidth of 1920, scale is 1.92, so the
        // left edge is 300 * 1.92 = 576 and the width is also 576.
        assertEquals((int) ((int) (w * 0.3f) * scale), target[0]);
        assertEquals((int) (((int) (w * 0.6f) - (int) (w * 0.3f)) * scale), target[2]);

        // Track "none" ends the follow, and so do face and person: each closes the others first.
        for (int mode : new int[]{R.id.btn_track_none, R.id.btn_track_face, R.id.btn_track_humanoid}) {
            // Each round starts object tracking again with a new box before switching to the next
            // mode.
            drag(startObjectTracking(activity), 0.3f, 0.3f, 0.6f, 0.6f);
            assertTrue(fragment.tracker.tracking);
            activity.findViewById(R.id.btn_track).performClick();
            tapInPopup(activity.faceTrackerHandle, mode);
            assertFalse(fragment.tracker.tracking);
            assertFalse(fragment.objectTrackingEnabled);
        }
    }

    @Test
    public void aNarrowBoxIsRefusedAndATapOnTheBoxCornerStopsFollowing() {
        CameraActivity activity = start(ShootingMode.VIDEO);
        TrackView trackView = startObjectTracking(activity);
        CameraFragment fragment = activity.getCameraFragment();
        // The box is only 0.02 of the view wide but 0.6 tall, for example 16 px across on an 800
        // px view, and the tracker must not start.
        drag(trackView, 0.4f, 0.2f, 0.42f, 0.8f);
        assertFalse(fragment.tracker.tracking);

        drag(trackView, 0.3f, 0.3f, 0.6f, 0.6f);
        assertTrue(fragment.tracker.tracking);
        // The point is the top-right corner of the 0.3 to 0.6 box, truncated the same way the view
        // truncates touches.
        float cornerX = (int) (trackView.getWidth() * 0.6f), cornerY = (int) (trackView.getHeight() * 0.3f);
        touch(trackView, MotionEvent.ACTION_DOWN, cornerX, cornerY);
        touch(trackView, MotionEvent.ACTION_UP, cornerX, cornerY);
        assertFalse(fragment.tracker.tracking);
        // A corner tap ends the whole tracking state, not only the tracker.
        assertFalse(fragment.trackingEnabled);
    }

    @Test
    public void hitchcockNeedsZoomAndAFatalCameraErrorClosesTheScreen() {
        CameraActivity activity = start(ShootingMode.VIDEO);
        tapNextTab(activity.findViewById(R.id.tab_mode));
        assertTrue(activity.currentFragment instanceof HitchcockFragment);
        // No maxZoom is set in this test, so the controller stays in video mode even though the
        // Hitchcock fragment is showing.
        assertEquals(ShootingMode.VIDEO, activity.getCameraController().shootingMode);

        // Posting this event code on the default EventBus must make the screen finish.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.norrotro.honji.model.EventMessage(401));
        assertTrue(activity.isFinishing());
    }

    /** The gimbal stand-in, found bonded and connected as the app connects it. */
    public static void connectGimbal() {
        // These runtime permissions are granted first, so the app can scan for and connect to the
        // gimbal.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(com.norrotro.honji.MyApplication.bluetoothAdapter).setEnabled(true);
        // A device is registered in range under this address and name before the app looks for a
        // bonded gimbal.
        bluetooth.GimbalLinkTest.inRange("00:11:22:33:44:09", "M03 Gimbal", 1);
        com.norrotro.honji.MyApplication.instance.connectBondedGimbal();
        // Polls until the Bluetooth manager reports the link ready.
        bluetooth.GimbalLinkTest.await(() -> bluetooth.BleManager.getInstance().ready);
    }

    /** The connected gimbal's angle reaches the screen, and a change of its mode shows the mode tip. */
    @Test
    public void theGimbalsAngleAndModeReachTheCameraScreen() {
        // The gimbal is connected before the screen starts, so the screen finds it already linked.
        connectGimbal();
        CameraActivity activity = start(ShootingMode.TIME_LAPSE_PHOTOGRAPHY);

        com.data.convert.model.GimbalAngle angle = new com.data.convert.model.GimbalAngle();
        angle.yaw = -40;
        angle.pitch = 25;
        com.norrotro.honji.utils.GimbalCommandSender.sendAngle(angle);
        // The angle goes over the link and back to the activity on another thread, so the test
        // polls instead of asserting at once.
        bluetooth.GimbalLinkTest.await(() -> activity.gimbalAngle.yaw == -40 && activity.gimbalAngle.pitch == 25);

        com.data.convert.model.SetGimbalState command = new com.data.convert.model.SetGimbalState();
        command.switchMode = 1;
        com.norrotro.honji.utils.GimbalCommandSender.sendGimbalState(command);
        bluetooth.GimbalLinkTest.await(() -> activity.gimbalState.mode == com.data.convert.model.Mode.PAN_FOLLOW);
        // Idling lets the mode tip be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.PanoramaDialog tip = (app.ui.PanoramaDialog) app.dialog.ModeSelectDialog.instance.binding;
        assertEquals(activity.getString(com.norrotro.honji.gimbal.R.string.半跟随模式),
                ((android.widget.TextView) tip.owner).getText().toString());
        // Ends the link this test opened.
        com.norrotro.honji.MyApplication.handleDisconnect(com.norrotro.honji.MyApplication.instance);
    }

    /** An NV21 frame, dark, with a block of the given Y, U and V from (left, top) to (right, bottom). */
    public static byte[] nv21(int w, int h, int left, int top, int right, int bottom, int luma, int u, int v) {
        // NV21 is a full Y plane followed by interleaved V and U pairs at half resolution. A
        // 640x480 frame is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // Y of 16 and chroma of 128 give a dark, colourless background.
        java.util.Arrays.fill(frame, 0, w * h, (byte) 16);
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                frame[y * w + x] = (byte) luma;
                // One V, U pair covers each 2x2 block, with V first. For pixel (5, 3) at w = 640,
                // V sits at w*h + 640 + 4 and U one byte after.
                frame[w * h + (y / 2) * w + (x / 2) * 2] = (byte) v;
                frame[w * h + (y / 2) * w + (x / 2) * 2 + 1] = (byte) u;
            }
        }
        return frame;
    }

    /** Hands the tracker a preview frame as the session's ImageReader does, 40 ms after the last. */
    static void handFrame(CameraFragment fragment, byte[] frame) {
        // 40 ms of main-looper time between frames spaces them as the session would at 25 frames a
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        com.norrotro.honji.fragment.camera.TrackThread tracker = fragment.trackThread;
        // The frame runs on the tracker thread's own handler, with the preview size cast to whole
        // pixels.
        tracker.handler.post(() -> tracker.onFrame(frame, (int) fragment.previewWidth, (int) fragment.previewHeight));
        shadowOf(tracker.getLooper()).idle();
        // The tracker's looper runs the frame, and the main looper then runs whatever the tracker
        // posted back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the gimbal's repeated sends to end, and returns its last reported yaw. */
    static int settledYaw(CameraActivity activity) throws InterruptedException {
        // Real time, not looper time, because the gimbal's sends and reports run on other threads.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.gimbalAngle.yaw;
    }

    @Test
    public void theTrackerMovesTheGimbalTowardTheBoxUntilADragStopsItThenTowardAFaceWhileTheGimbalIsOn() throws Exception {
        connectGimbal();
        CameraActivity activity = start(ShootingMode.PHOTO);
        CameraFragment fragment = activity.getCameraFragment();
        // As CameraTask 3 opens the camera once the GL surface exists; the preview alone, since
        // the recorder's persistent surface cannot be made under Robolectric.
        activity.getCameraController().shootingType = com.norrotro.honji.model.ShootingType._Preview;
        // The gimbal reported yaw 58 / pitch 70 before the tracker started: its moves start there.
        com.data.convert.model.GimbalAngle start = new com.data.convert.model.GimbalAngle();
        start.yaw = 58;
        start.pitch = 70;
        com.norrotro.honji.utils.GimbalCommandSender.sendAngle(start);
        assertEquals(58, settledYaw(activity));
        ((Camera2GLSurfaceView) activity.findViewById(R.id.gl_surface_view)).getRenderer().surfaceTexture =
                new android.graphics.SurfaceTexture(0);
        // The fragment's controls are updated only after a surface texture is in place on the
        // renderer.
        fragment.updateControls(false);
        TrackView trackView = startObjectTracking(activity);
        // The box sits right of centre, from 0.55 to 0.85 of the view in each direction.
        drag(trackView, 0.55f, 0.35f, 0.85f, 0.65f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] box = fragment.tracker.targetRect;
        int w = (int) fragment.previewWidth, h = (int) fragment.previewHeight;
        // Four frames move a bright, colourless block covering the middle half of the box right by
        // 0, 30, 60 and 90 px. If the box were 576 px wide at x 1056, the block would first span
        // 1200 to 1488.
        for (int shift = 0; shift <= 90; shift += 30) {
            handFrame(fragment, nv21(w, h, box[0] + box[2] / 4 + shift, box[1] + box[3] / 4,
                    box[0] + box[2] * 3 / 4 + shift, box[1] + box[3] * 3 / 4, 235, 128, 128));
        }
        bluetooth.GimbalLinkTest.await(() -> activity.gimbalAngle.yaw > 58);
        // The block never moves up or down, so the pitch may drift at most 3 from its start of 70.
        assertEquals(70, activity.gimbalAngle.pitch, 3);

        // A new press and move on the track view, with no release, is expected to stop the
        // following.
        touch(trackView, MotionEvent.ACTION_DOWN, trackView.getWidth() * 0.3f, trackView.getHeight() * 0.3f);
        touch(trackView, MotionEvent.ACTION_MOVE, trackView.getWidth() * 0.4f, trackView.getHeight() * 0.4f);
        int yaw = settledYaw(activity);
        handFrame(fragment, nv21(w, h, box[0] + box[2] / 4 + 120, box[1] + box[3] / 4,
                box[0] + box[2] * 3 / 4 + 120, box[1] + box[3] * 3 / 4, 235, 128, 128));
        // A frame shifted a further 120 px no longer moves the gimbal.
        assertEquals(yaw, settledYaw(activity));

        activity.findViewById(R.id.btn_track).performClick();
        tapInPopup(activity.faceTrackerHandle, R.id.btn_track_face);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The second target is a block of these Y, U and V values in the left part of the frame,
        // from a tenth to a fifth across and from 2/5 to 3/5 down.
        byte[] face = nv21(w, h, w / 10, h * 2 / 5, w / 5, h * 3 / 5, 184, 103, 156);
        fragment.setGimbalEnabled(false);
        handFrame(fragment, face);
        // With the gimbal turned off in the fragment, the target frame leaves the yaw unchanged.
        assertEquals(yaw, settledYaw(activity));
        fragment.setGimbalEnabled(true);
        handFrame(fragment, face);
        // With the gimbal back on, the yaw turns toward the block on the left, below its earlier
        // value.
        bluetooth.GimbalLinkTest.await(() -> activity.gimbalAngle.yaw < yaw);
        com.norrotro.honji.MyApplication.handleDisconnect(com.norrotro.honji.MyApplication.instance);
    }
}
