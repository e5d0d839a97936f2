/*
 * Runs one of several camera-screen steps, chosen by the action code given at construction. Action
 * 0 copies the controller's facing into the preview renderer, sizes the renderer's SurfaceTexture
 * to the photo size and opens the camera through the controller's CameraManager. It then posts
 * action 1, which enables the renderer, 200 ms later on the fragment's main handler. Action 2
 * closes the camera, 3 calls updateControls(false), 4 and 5 each clear the focus view's
 * stop-scaling flag, and any other code calls updateLayout(true). Each step that touches views
 * reaches them through the fragment's binding, which must already exist.
 */
package app.camera2;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.ZoomValueType;
import com.norrotro.honji.utils.CameraController;
import com.norrotro.honji.utils.CameraDeviceCallback;
import com.norrotro.honji.view.Camera2GLSurfaceView;
import com.norrotro.honji.view.CameraFocusView;

import android.support.v4.media.d_2;
import org.greenrobot.eventbus.EventBus;
import app.render2.FilterRenderer;

public final class CameraTask implements Runnable {
    public final int action;
    public final CameraFragment fragment;

    public CameraTask(CameraFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                x_2.j(fragment, "this$0");
                d_2 rendererBinding = fragment.binding;
                // A null binding never gets past this check, so the renderer calls below can
                // assume the view exists.
                if (rendererBinding == null) {
                    x_2.f0("binding");
                    throw null;
                }
                FilterRenderer previewRenderer = ((Camera2GLSurfaceView) rendererBinding.g).getRenderer();
                // Chained assignment: the controller's facing is stored on the renderer and reused
                // for its filter, so both mirror the camera being opened.
                boolean frontFacing = previewRenderer.isFrontFacing = fragment.getCameraController().isFrontFacing;
                previewRenderer.filter.isFrontFacing = frontFacing;
                fragment.getCameraController().zoomValueType = ZoomValueType.WIDE_ANGLE;
                CameraController cameraCtl = fragment.getCameraController();
                d_2 textureBinding = fragment.binding;
                if (textureBinding == null) {
                    x_2.f0("binding");
                    throw null;
                }
                // If the renderer has no texture yet, the first call in the try throws and ends in
                // the open-failure event.
                SurfaceTexture texture = ((Camera2GLSurfaceView) textureBinding.g).getRenderer().surfaceTexture;
                try {
                    // The buffer size is set before the Surface wraps the texture, so the camera
                    // writes frames at the photo size. The open is asynchronous, and its results
                    // go to CameraDeviceCallback on the controller's camera handler.
                    texture.setDefaultBufferSize(cameraCtl.photoSize.getWidth(), cameraCtl.photoSize.getHeight());
                    cameraCtl.previewSurface = new Surface(texture);
                    String id = cameraCtl.cameraId;
                    CameraDeviceCallback callback = new CameraDeviceCallback(cameraCtl);
                    Handler handler = cameraCtl.cameraHandler;
                    cameraCtl.cameraManager.openCamera(id, callback, handler);
                } catch (Exception e) {
                    e.printStackTrace();
                    c_2.n(e);
                    // On any failure the stack trace is printed, and an event of type 401 carrying
                    // a string resource is posted on the default EventBus.
                    EventMessage message = new EventMessage();
                    message.type = 401;
                    message.data = R.string.打开相机失败;
                    EventBus.getDefault().post(message);
                }
                // This is posted whether or not the open succeeded, so the renderer is enabled 200
                // ms later in either case.
                fragment.mainHandler.postDelayed(new CameraTask(fragment, 1), 200);
                return;
            case 1:
                x_2.j(fragment, "this$0");
                d_2 enableBinding = fragment.binding;
                if (enableBinding == null) {
                    x_2.f0("binding");
                    throw null;
                }
                FilterRenderer renderer = ((Camera2GLSurfaceView) enableBinding.g).getRenderer();
                renderer.enabled = true;
                return;
            case 2:
                x_2.j(fragment, "this$0");
                fragment.getCameraController().closeCamera();
                return;
            case 3:
                x_2.j(fragment, "this$0");
                fragment.updateControls(false);
                return;
            case 4:
                x_2.j(fragment, "this$0");
                d_2 binding = fragment.binding;
                if (binding == null) {
                    x_2.f0("binding");
                    throw null;
                }
                CameraFocusView cameraFocusView = (CameraFocusView) binding.d;

                cameraFocusView.setShouldStopScaling(false);
                return;
            case 5:
                x_2.j(fragment, "this$0");
                d_2 focusBinding = fragment.binding;
                if (focusBinding == null) {
                    x_2.f0("binding");
                    throw null;
                }
                CameraFocusView cameraFocusView_2 = (CameraFocusView) focusBinding.d;

                cameraFocusView_2.setShouldStopScaling(false);
                return;
            default:
                x_2.j(fragment, "this$0");
                fragment.updateLayout(true);
                return;
        }
    }
}
