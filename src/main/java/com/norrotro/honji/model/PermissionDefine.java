package com.norrotro.honji.model;

import android.Manifest;
import android.os.Build;

/**
 * The runtime permission groups the app asks for, as the running Android version names them.
 */
public final class PermissionDefine {
    private PermissionDefine() {
    }

    public static String[] getCamera() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public static String[] getRecordAudio() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    /** Photos and videos: media permissions from Android 13, external storage before. */
    public static String[] getStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getLocation() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /** Scan and connect from Android 12; null before, where Bluetooth needs no runtime permission. */
    public static String[] getBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return null;
    }
}
