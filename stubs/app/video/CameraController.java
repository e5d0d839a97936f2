/*
 * Stand-in for the internals of media3's MediaCodecVideoRenderer that CallbackAdapter's video
 * role reads (media3 keeps them private): the output surface, the event dispatcher, whether the
 * first frame was reported, and the dropped-buffer counters.
 */
package app.video;

import android.view.Surface;

import handlers.HandlerHolder;

public class CameraController {
    public Surface surface;
    public HandlerHolder handlerHolder;
    public boolean surfaceReported;
    public int droppedInputBufferCount;
    public int droppedDecoderBufferCount;
    public int droppedFrames;

    public void updateFrameCounters(int droppedInputBuffers, int droppedDecoderBuffers) {
        droppedInputBufferCount += droppedInputBuffers;
        droppedDecoderBufferCount += droppedDecoderBuffers;
        droppedFrames += droppedInputBuffers + droppedDecoderBuffers;
    }
}
