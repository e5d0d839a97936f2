package com.data.convert.model;

/** Stand-in for the gimbal vendor library's device-info model (see DataConvertJNI). */
public class DeviceInfo {
    /** 1 = M01, 3 = M0X (GattCallback). */
    public int model;

    @Override
    public String toString() {
        return "DeviceInfo{model=" + model + "}";
    }
}
