/*
 * Maps three camera zoom modes to float factors: 0.6 for WIDE_ANGLE, 1.0 for MAIN_CAM and 3.0 for
 * LONG_FOCUS.
 */
package com.norrotro.honji.model;

/**
 * @description：缩放模式数值
 */
public enum ZoomValueType {
    MAIN_CAM(1.0f),
    WIDE_ANGLE(0.6f),
    LONG_FOCUS(3.0f);

    ZoomValueType(float value) {
        this.value = value;
    }

    private final float value;

    public float getValue() {
        return value;
    }
}
