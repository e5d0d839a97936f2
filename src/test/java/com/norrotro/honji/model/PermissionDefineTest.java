/*
 * Checks which runtime permission names PermissionDefine returns for storage and Bluetooth as the
 * Android version changes. Each test overwrites Build.VERSION.SDK_INT through reflection before
 * calling a getter, so the getters must read the field on each call. The After method puts back
 * the value captured when the test instance was built.
 */
package com.norrotro.honji.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionDefineTest {
    /**
     * Captured at construction, before any test changes the field, so restoreSdk puts back the
     * runner's own level.
     */
    private final int realSdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        setSdk(realSdk);
    }

    private static void setSdk(int sdk) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void storageGroupFollowsTheAndroidVersion() {
        setSdk(Build.VERSION_CODES.TIRAMISU);
        // API 33 gives the two media read permissions, API 29 read-only external storage, and API
        // 28 both read and write.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                PermissionDefine.getStorage());
        setSdk(Build.VERSION_CODES.Q);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionDefine.getStorage());
        setSdk(Build.VERSION_CODES.P);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PermissionDefine.getStorage());
    }

    @Test
    public void bluetoothGroupOnlyFromAndroid12() {
        setSdk(Build.VERSION_CODES.S);
        assertArrayEquals(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                PermissionDefine.getBluetooth());
        setSdk(Build.VERSION_CODES.R);
        // Below API 31 there is no Bluetooth group, and the getter returns null rather than an
        // empty array.
        assertNull(PermissionDefine.getBluetooth());
    }
}
