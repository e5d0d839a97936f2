/*
 * One adapter type serves several unrelated callback roles, and each method casts the single
 * target field to the type its role needs. Encoder events expect an EncoderHolder, onStatus
 * expects the type cast there, surface events expect a CameraController, permission results expect
 * a PermissionSwitchListener, accept expects an Action, and findLastLocation expects a
 * LocationManager. Calling a method whose role does not match the target fails with
 * ClassCastException, so each instance must be built with the target its caller relies on.
 */
package app.service;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;
import android.widget.Button;
import android.widget.Switch;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.gimbal.R;

import app.events.SwitchRunnable;
import app.ui.ResultListener;
import app.listeners.UiTask;
import app.render.EncoderHolder;
import app.camera2.CameraContext;
import app.cast.parcel.Asserts;
import common.StatusResult;
import app.dialog.PermissionSwitchListener;
import app.encoder.EncoderListener;
import app.video.CameraController;
import app.video.SurfaceUpdateTask;
import app.video.SurfaceListener;
import handlers.HandlerHolder;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public final class CallbackAdapter implements StatusCallback, SurfaceListener, OnPermissionCallback, EncoderListener, Consumer {
    public Object target;

    /**
     * If the encoder holder has a camera context, posts UiTask kind 10 with its controller to the
     * fragment's main handler, so the task runs on that handler's thread. With no context, only
     * the first c_2.l call runs.
     */
    @Override
    public void onPrepared() {
        int i = 4;
        com.bumptech.glide.c_2.l(i, "AudioEncoderListener -- onPrepared");
        CameraContext cameraContext = ((EncoderHolder) this.target).cameraContext;
        if (cameraContext != null) {
            com.bumptech.glide.c_2.l(i, "----onStarted---");
            cameraContext.fragment.mainHandler.post(new UiTask(10, cameraContext.controller));
        }
    }

    /**
     * Runs the target as an Action; the argument is ignored.
     */
    @Override
    public void accept(Object obj) throws Exception {
        ((Action) this.target).run();
    }

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Fetches the location system service through the application context of y_2.a;
     * findLastLocation needs an instance built this way.
     */
    public CallbackAdapter() {
        this.target = (LocationManager) com.google.android.gms.internal.cast.y_2.a.getApplicationContext()
                .getSystemService("location");
    }

    /**
     * Leaves target null, so any method that reads it throws NullPointerException unless the
     * public field is set first.
     */
    public CallbackAdapter(int kind) {}

    /**
     * Status code 0 counts as success and calls d on the target with null and the target's x
     * field. Any other code goes to the ResultListener held in the target's p field, and the
     * result is dropped when p is null.
     */
    @Override
    public void onStatus(StatusResult statusResult) {
        boolean z = statusResult.code == 0;
        Object obj = this.target;
        if (z) {
            com.google.android.gms.common.internal.a_2 gmsClient = (com.google.android.gms.common.internal.a_2) obj;
            gmsClient.d(null, gmsClient.x);
        } else if (((com.google.android.gms.common.internal.a_2) obj).p != null) {
            ((ResultListener) ((com.google.android.gms.common.internal.a_2) obj).p.target).onResult(statusResult);
        }
    }

    /**
     * Posts SwitchRunnable kind 22 to the fragment's main handler, then clears the holder's camera
     * context. A second stop call therefore finds null and posts nothing.
     */
    @Override
    public void onMuxerStopped() {
        int i = 4;
        com.bumptech.glide.c_2.l(i, "AudioEncoderListener -- onMuxerStopped");
        EncoderHolder encoderHolder = (EncoderHolder) this.target;
        CameraContext cameraContext = encoderHolder.cameraContext;
        if (cameraContext != null) {
            com.bumptech.glide.c_2.l(i, "----onStopped---");
            CameraFragment cameraFragment = cameraContext.fragment;
            cameraFragment.mainHandler.post(new SwitchRunnable(cameraContext.controller, 22, cameraFragment));
            encoderHolder.cameraContext = null;
        }
    }

    @Override
    public void onMuxerStarted() {
    }

    @Override
    public void onSurfaceAvailable() {
        // checkNotNull throws when the controller has no surface. When the holder's handler
        // exists, posts a SurfaceUpdateTask stamped with the current elapsedRealtime.
        // surfaceReported is set whether or not a task was posted.
        CameraController cameraController = (CameraController) this.target;
        androidx.media3.common.util.Assertions.checkNotNull(cameraController.surface);
        Surface surface = cameraController.surface;
        HandlerHolder handlerHolder = cameraController.handlerHolder;
        if (((Handler) handlerHolder.handler) != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((Handler) handlerHolder.handler).post(new SurfaceUpdateTask(handlerHolder, surface, elapsedRealtime));
        }
        cameraController.surfaceReported = true;
    }

    @Override
    public void onSurfaceDestroyed() {

    }

    @Override
    public void onCameraReady() {
        ((CameraController) this.target).updateFrameCounters(0, 1);
    }

    @Override
    public void onVideoSizeChanged() {

    }

    /**
     * Returns the first non-null last-known location across the enabled providers, in the order
     * getProviders lists them. It returns null if the permission check fails or no provider has a
     * fix. The provider list is fetched before the permission check.
     */
    public Location findLastLocation() {
        Object systemService;
        systemService = this.target;
        List<String> providers = ((LocationManager) systemService).getProviders(true);
        if (XXPermissions.isGranted(com.google.android.gms.internal.cast.y_2.a.getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            Iterator<String> it = providers.iterator();
            while (true) {
                Location lastKnownLocation;
                while (true) {
                    if (!it.hasNext()) {
                        return null;
                    }
                    String str = it.next();
                    lastKnownLocation = ((LocationManager) systemService).getLastKnownLocation(str);
                    if (lastKnownLocation != null) {
                        return lastKnownLocation;
                    }
                }
            }
        }
        return null;
    }

    /**
     * After the default handling, unchecks switch optionFour. When doNotAskAgain is true, it also
     * makes the switch unclickable.
     */
    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
        Object obj = this.target;
        ((Switch) ((PermissionSwitchListener) obj).dialog.binding.optionFour).setChecked(false);
        if (doNotAskAgain) {
            ((Switch) ((PermissionSwitchListener) obj).dialog.binding.optionFour).setClickable(false);
        }
    }

    /**
     * Acts only when z is true: it makes optionFour unclickable. If optionOne and optionFour are
     * both checked, optionSix turns blue with text color -1, which is white as an ARGB int. This
     * happens when cameraPermissions is false, or when it is true and groupTwo is checked;
     * otherwise the button is left unchanged.
     */
    @Override
    public void onGranted(List<String> list, boolean z) {
        if (z) {
            Object obj = this.target;
            ((Switch) ((PermissionSwitchListener) obj).dialog.binding.optionFour).setClickable(false);
            if (((Switch) ((PermissionSwitchListener) obj).dialog.binding.optionOne).isChecked() && ((Switch) ((PermissionSwitchListener) obj).dialog.binding.optionFour).isChecked()) {
                if (((PermissionSwitchListener) obj).dialog.cameraPermissions && ((Switch) ((PermissionSwitchListener) obj).dialog.binding.groupTwo).isChecked()) {
                    ((Button) ((PermissionSwitchListener) obj).dialog.binding.optionSix).setBackgroundResource(R.drawable.blue_button_bg);
                    ((Button) ((PermissionSwitchListener) obj).dialog.binding.optionSix).setTextColor(-1);
                } else if (!((PermissionSwitchListener) obj).dialog.cameraPermissions) {
                    ((Button) ((PermissionSwitchListener) obj).dialog.binding.optionSix).setBackgroundResource(R.drawable.blue_button_bg);
                    ((Button) ((PermissionSwitchListener) obj).dialog.binding.optionSix).setTextColor(-1);
                }
            }
        }
    }
}
