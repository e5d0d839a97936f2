/*
 * Fixed countdown lengths for multi-person shooting; for example FIVE_SECONDS returns 5 from
 * getSeconds.
 */
package com.norrotro.honji.model;

/**
 * @description：多人拍摄倒计时
 */
public enum ManyMeCountDownTime {
    THREE_SECONDS(3),
    FIVE_SECONDS(5),
    EIGHT_SECONDS(8);

    ManyMeCountDownTime(int seconds) {
        this.seconds = seconds;
    }

    private final int seconds;

    public final int getSeconds() {
        return seconds;
    }
}
