package com.norrotro.honji.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMuxer;
import android.os.Looper;
import android.view.View;

import com.data.convert.model.GimbalAngle;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.utils.GimbalCommandSender;
import com.norrotro.honji.view.Camera2GLSurfaceView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMuxer;

import app.camera2.HitchcockFragment;
import app.camera2.TimeLapseFragment;
import app.render.EncoderHolder;
import bluetooth.GimbalLinkTest;
import toast.ToastHelper;

/** The Hitchcock zoom and a time-lapse run along its waypoints, shot from the camera screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CameraActivityTest.LANDSCAPE)
public class HitchcockAndTimeLapseTest {

    /** Turns the gimbal (the stand-in reports the angle it was sent) and waits for the screen to hear it. */
    static void turnGimbal(CameraActivity activity, int yaw, int pitch) {
        GimbalAngle angle = new GimbalAngle();
        angle.yaw = yaw;
        angle.pitch = pitch;
        GimbalCommandSender.sendAngle(angle);
        GimbalLinkTest.await(() -> activity.gimbalAngle.yaw == yaw && activity.gimbalAngle.pitch == pitch);
    }

    @Test
    public void aFarHitchcockWaitsAtTheMaximumAndItsRecordingZoomsBackToOne() {
        CameraActivity activity = CameraActivityTest.start(ShootingMode.VIDEO);
        activity.getCameraController().maxZoom = 8f; // as the opened back camera reports it
        CameraActivityTest.tapNextTab(activity.findViewById(R.id.tab_mode));
        HitchcockFragment hitchcock = (HitchcockFragment) activity.currentFragment;
        hitchcock.getPopupController().content.getChildAt(1).performClick();
        // Coming back to the screen readies FAR's start; only the shutter records.
        hitchcock.onPause();
        hitchcock.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.recordingVideo);
        assertEquals(8f, activity.getCameraController().zoom, 0f);

        activity.binding.itemThreeView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float zoom = activity.getCameraController().zoom;
        assertTrue(zoom > 1f && zoom < 8f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        activity.binding.itemThreeView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.recordingVideo);
        assertEquals(1f, activity.getCameraController().zoom, 0f);
    }

    @Test
    public void aTimeLapseRunMovesToTheNextWaypointAndStopsAtItsDuration() {
        CameraActivityTest.connectGimbal();
        CameraActivity activity = CameraActivityTest.start(ShootingMode.TIME_LAPSE_PHOTOGRAPHY);
        TimeLapseFragment timeLapse = (TimeLapseFragment) activity.currentFragment;
        timeLapse.binding.modeWheel.setSelectedPosition(3);
        turnGimbal(activity, -30, 0);
        timeLapse.binding.location1Button.performClick();
        // One point is too few: the shutter tells so, records nothing and stays ready.
        activity.binding.itemThreeView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.recordingVideo);
        assertEquals(activity.getString(R.string.至少需要设置两个云台位置点), ToastHelper.getInstance().labelText.getText().toString());
        assertTrue(activity.binding.itemThreeView.isEnabled() && activity.binding.extraViewFive.isEnabled());
        turnGimbal(activity, 30, 10);
        timeLapse.binding.location2Button.performClick();

        activity.binding.itemThreeView.performClick();
        assertTrue(activity.recordingVideo);
        assertEquals(1000.0 / timeLapse.intervalMillis, activity.getCameraController().captureRate, 0.0);
        // The first waypoint is sent at the start; the second once the gimbal reports the first.
        GimbalLinkTest.await(() -> timeLapse.waypointIndex == 1 && activity.gimbalAngle.yaw == 30);
        // The shortest duration, 1 min. Robolectric reports the screen's window as gone, which
        // would keep the chronometer from ticking.
        activity.binding.valueText.dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(62500));
        assertFalse(activity.recordingVideo);
        // The saved file reaches the screen once the GL thread has released the encoder.
        GimbalLinkTest.await(() -> activity.binding.iconView.getVisibility() == View.GONE);
        assertEquals(new java.io.File(MyApplication.dcimPath), activity.getCameraFragment().saveFile.getParentFile());
        MyApplication.handleDisconnect(MyApplication.instance);
    }

    /** Records the muxer's orientation hint. */
    @Implements(MediaMuxer.class)
    public static class HintedMuxer extends ShadowMediaMuxer {
        @Implementation
        protected void setOrientationHint(int degrees) {
            CameraShootingTest.hint = degrees;
        }
    }

    /** The time-lapse encodes the screen's upright picture: held upside down, it plays turned by 270°. */
    @Test
    @Config(shadows = HintedMuxer.class)
    public void aTimeLapseVideoStandsAsThePhoneWasHeld() {
        CameraActivityTest.connectGimbal();
        CameraActivity activity = CameraActivityTest.start(ShootingMode.TIME_LAPSE_PHOTOGRAPHY);
        activity.orientationListener.onOrientationChanged(180);
        activity.binding.itemThreeView.performClick();
        assertEquals(270, CameraShootingTest.hint);
        MyApplication.handleDisconnect(MyApplication.instance);
    }

    @Test
    public void aTimeLapseRecordingEncodesOnePreviewFramePerIntervalIntoTheAlbum() {
        CameraActivityTest.connectGimbal();
        CameraActivity activity = CameraActivityTest.start(ShootingMode.TIME_LAPSE_PHOTOGRAPHY);
        TimeLapseFragment timeLapse = (TimeLapseFragment) activity.currentFragment;
        // As the GL thread makes the surface (which opens the camera) and sizes it.
        Camera2GLSurfaceView view = activity.findViewById(R.id.gl_surface_view);
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 1080, 1920);
        CameraShootingTest.settle(activity.getCameraController());
        assertTrue(activity.getCameraController().captureSession != null);

        activity.binding.itemThreeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The encoder's listener tells the screen the recording started: its timer shows.
        assertEquals(View.VISIBLE, activity.binding.iconView.getVisibility());
        EncoderHolder encoderStage = view.getRenderer().overlayFilter;
        assertEquals(1080, encoderStage.videoWidth);
        // Three seconds of preview frames, ten a second.
        for (int i = 0; i < 30; i++) {
            view.onDrawFrame(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(3000 / timeLapse.intervalMillis, encoderStage.frameCount);

        activity.binding.itemThreeView.performClick();
        // Released on the GL thread, the encoder's listener hands the saved file to the screen.
        GimbalLinkTest.await(() -> activity.binding.iconView.getVisibility() == View.GONE);
        File file = activity.getCameraFragment().saveFile;
        assertTrue(file.exists());
        assertEquals(new File(MyApplication.dcimPath), file.getParentFile());
        MyApplication.handleDisconnect(MyApplication.instance);
    }
}
