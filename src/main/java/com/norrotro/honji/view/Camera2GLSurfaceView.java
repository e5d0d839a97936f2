/*
 * Shows camera frames through a FilterRenderer on a GLES 2.0 surface and redraws only when a new
 * frame arrives. The GL callbacks for surface creation, size change and drawing are passed
 * straight to the renderer. After the renderer's setup, this view listens on its SurfaceTexture,
 * so each incoming frame calls requestRender. When the surface is created or destroyed and a
 * listener is set, a CameraTask for the listener's fragment is posted; the listener must be an
 * ExposureCompensationListener or the cast fails. Pausing or losing the surface releases the
 * renderer's SurfaceTexture.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.support.v4.media.d_2;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import app.ui.widget.OnSurfaceCreatedListener;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.fragment.camera.CameraFragment;

import app.camera2.CameraTask;
import app.camera2.ExposureCompensationListener;

import app.render2.FilterRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Camera2GLSurfaceView extends GLSurfaceView
        implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    public final FilterRenderer renderer;
    public float aspectRatio;
    public OnSurfaceCreatedListener surfaceCreatedListener;

    public Camera2GLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLSurfaceView needs the client version and config chooser set before setRenderer, and
        // the render mode set after it, so this order must be kept.
        setEGLContextClientVersion(2);
        // 8 bits for each of red, green, blue and alpha, a 16-bit depth buffer and no stencil,
        // which matches the RGBA_8888 holder format below.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        renderer = new FilterRenderer();
    }

    public FilterRenderer getRenderer() {
        return renderer;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        renderer.onDrawFrame(gl);
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Under RENDERMODE_WHEN_DIRTY this is the only trigger shown for onDrawFrame, so each
        // camera frame produces one draw pass.
        requestRender();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A ratio of 0 keeps the spec sizes; otherwise the height is kept and the width follows
        // it, whatever the width spec says, e.g. height 1920 and ratio 0.75 give width 1440.
        if (aspectRatio == 0.0f) {
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            final int width;
            final int height;
            height = measuredHeight;
            width = (int) (height * aspectRatio);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The texture exists only once onSurfaceCreated has run, so a pause before that finds it
        // null and skips the release.
        if (renderer.surfaceTexture != null) renderer.surfaceTexture.release();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        renderer.onSurfaceChanged(gl, width, height);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        c_2.l(Log.INFO, "onSurfaceCreated");
        renderer.onSurfaceCreated(gl, config);
        // This reads surfaceTexture right after renderer.onSurfaceCreated and relies on that call
        // having set it; registering earlier would hit a null texture.
        renderer.surfaceTexture.setOnFrameAvailableListener(this);
        if (surfaceCreatedListener != null) {
            ExposureCompensationListener listener = (ExposureCompensationListener) surfaceCreatedListener;
            c_2.l(Log.INFO, "--surfaceCreated--");
            CameraFragment fragment = listener.fragment;
            d_2 binding = fragment.binding;
            // With no binding, the code never posts the task and ends by throwing a
            // NullPointerException from throw null.
            if (binding == null) {
                x_2.f0("binding");
                throw null;
            }
            ((Camera2GLSurfaceView) binding.g).post(new CameraTask(fragment, 3));
        }
    }

    public void setOnSurfaceCreatedListener(OnSurfaceCreatedListener surfaceCreatedListener) {
        this.surfaceCreatedListener = surfaceCreatedListener;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        c_2.l(Log.INFO, "surfaceDestroyed");
        // The texture is released on this thread before the destroy task is posted, so that task
        // always runs after the release.
        if (renderer.surfaceTexture != null) renderer.surfaceTexture.release();
        if (surfaceCreatedListener != null) {
            CameraFragment fragment = ((ExposureCompensationListener) surfaceCreatedListener).fragment;
            d_2 binding = fragment.binding;
            if (binding == null) {
                x_2.f0("binding");
                throw null;
            }
            ((Camera2GLSurfaceView) binding.g).post(new CameraTask(fragment, 2));
        }
    }

}
