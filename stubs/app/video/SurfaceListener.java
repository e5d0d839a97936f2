/*
 * Stand-in for a media3 video-sink listener internal (media3 keeps it internal): the callbacks
 * that CallbackAdapter's video role implements.
 */
package app.video;

public interface SurfaceListener {
    void onSurfaceAvailable();

    void onSurfaceDestroyed();

    void onCameraReady();

    void onVideoSizeChanged();
}
