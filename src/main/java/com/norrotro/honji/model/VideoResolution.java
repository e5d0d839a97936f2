/*
 * Pairs each recording mode with an Android Size and a frame rate; for example _1080_60 gives 1920
 * by 1080 at 60 fps.
 */
package com.norrotro.honji.model;

import android.util.Size;

/**
 * @description：视频分辨率
 */
public enum VideoResolution {
    _720_30(new Size(1280, 720), 30),
    _720_60(new Size(1280, 720), 60),
    _1080_30(new Size(1920, 1080), 30),
    _1080_60(new Size(1920, 1080), 60),
    /**
     * At 3840 by 2160, only 30 fps is offered.
     */
    _4K_30(new Size(3840,2160),30);

    private final Size size;
    private final int fps;

    public final int getFps() {
        return fps;
    }

    public final Size getSize() {
        return size;
    }

    VideoResolution(Size size, int fps) {
        this.size = size;
        this.fps = fps;
    }
}
