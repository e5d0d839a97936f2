/*
 * Reports the video encoder's lifecycle to the camera screen through the EncoderHolder given as
 * target. onPrepared posts a start task to the camera fragment's main handler unless
 * skipStartCallback is set. onMuxerStopped posts a stop task and then detaches the holder's
 * cameraContext; onMuxerStarted does nothing.
 */
package app.render;

import com.norrotro.honji.fragment.camera.CameraFragment;

import app.events.SwitchRunnable;

import app.listeners.UiTask;

import app.camera2.CameraContext;

import app.encoder.EncoderListener;

/**
 * The video encoder's listener: tells the camera screen that recording started or stopped.
 * target is the EncoderHolder.
 */
public final class VideoEncoderListener implements EncoderListener {

    public final Object target;

    public VideoEncoderListener(Object taskId) {
        this.target = taskId;
    }

    @Override // app.encoder.EncoderListener
    public final void onPrepared() {
        int logLevel = 4;
        com.bumptech.glide.c_2.l(logLevel, "VideoEncoderListener -- onPrepared");

        EncoderHolder holder = (EncoderHolder) target;
        CameraContext fragment = holder.cameraContext;
        // With no cameraContext there is no screen to tell, so the start goes unreported.
        if (fragment != null && !holder.skipStartCallback) {
            com.bumptech.glide.c_2.l(logLevel, "----onStarted---");
            fragment.fragment.mainHandler.post(new UiTask(10, fragment.controller));
        }
    }

    @Override // app.encoder.EncoderListener
    public final void onMuxerStopped() {
        com.bumptech.glide.c_2.l(4, "VideoEncoderListener -- onMuxerStopped");
        EncoderHolder holder = (EncoderHolder) target;

        CameraContext fragment = holder.cameraContext;
        if (fragment != null) {
            com.bumptech.glide.c_2.l(4, "----onStopped---");
            CameraFragment cameraFragment = fragment.fragment;
            cameraFragment.mainHandler.post(new SwitchRunnable(fragment.controller, 22, cameraFragment));
            // Cleared once the stop is posted, so later callbacks post nothing until the camera
            // screen sets cameraContext again.
            holder.cameraContext = null;
        }
    }

    @Override // app.encoder.EncoderListener
    public final void onMuxerStarted() {
    }
}
