package com.norrotro.honji.model;

/**
 * @description：已连接云台的机型
 */
public enum DeviceType {
    /*三轴, 0x84 帧*/
    M01,
    /*三轴 M02/M03, 0x84 帧, 帧前加 01 09 len*/
    M0X,
    /*跟拍稳定器, 只发 0xCC 按键帧*/
    Q18,
    /*单轴, 只发 0xCC 按键帧*/
    GIMBAL_AI;

    /** One-axis devices take speed commands (0xCC frames) instead of angles. */
    public boolean isOnePTZ() {
        return this == Q18 || this == GIMBAL_AI;
    }

    /** Three-axis devices take angle and state commands (0x48 frames). */
    public boolean isThreePTZ() {
        return this == M01 || this == M0X;
    }
}
