package com.norrotro.honji.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import app.camera2.PanoramicFragment;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /** A camera the shadow CameraManager serves: facing, sensor width (mm) and focal length (mm). */
    public static void addCamera(String id, int facing, float sensorWidth, float focal) {
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(chars);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(sensorWidth, sensorWidth * 0.75f));
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{focal});
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* BLOB, the internal JPEG format */, new Size(1920, 1080))
                .addOutputSize(0x21 /* BLOB, the internal JPEG format */, new Size(1280, 720))
                .addOutputSize(new Size(1920, 1080))
                .addOutputSize(new Size(1280, 720))
                .build());
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera(id, chars);
    }

    static CameraActivity start(ShootingMode mode) {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, 6.4f, 4.0f);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 4.0f, 3.0f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("SHOOTING_MODE", mode);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsInTheRequestedMode() {
        CameraActivity activity = start(ShootingMode.PANORAMIC);
        assertTrue(activity.currentFragment instanceof PanoramicFragment);
        assertEquals(ShootingMode.PANORAMIC, activity.getCameraController().shootingMode);
    }
}
