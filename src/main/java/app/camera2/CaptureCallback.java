/*
 * Turns progress callbacks from a long-running job into UI updates on one of two fragments, and
 * the mode fixed at construction chooses the branch in every method. Mode 0 drives a
 * ManyMeFragment stitching job: result and success events are posted to the fragment's handler as
 * StitchResultTask runnables, and progress feeds the panorama dialog's bar directly. Any other
 * mode drives a CameraTemplateFragment job, posting work tied to a ChoiceDialog to that fragment's
 * main handler.
 */
package app.camera2;

import android.os.Handler;

import callbacks.ProgressCallback;

import com.bumptech.glide.c_2;
import com.norrotro.honji.view.CustomProgressBar;

import app.binding.ConfirmDeleteBinding;
import binding.DialogPanoramicStateBinding;

import app.events.ChoiceDialog;
import app.events.SwitchRunnable;

import app.ui.PanoramaDialog;

import app.listeners.UiTask;

public final class CaptureCallback implements ProgressCallback {
    public final int mode;
    public final BaseShootingFragment target;
    /**
     * Its type depends on mode: a String file path for mode 0 and a ChoiceDialog otherwise, so a
     * mismatch fails with ClassCastException when a callback casts it.
     */
    public final Object extra;

    public CaptureCallback(BaseShootingFragment target, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onResult(String message) {
        int mode = this.mode;
        BaseShootingFragment target = this.target;
        switch (mode) {
            case 0:
                {
                    ManyMeFragment manyMeFragment = (ManyMeFragment) target;
                    int initialState = ManyMeFragment.INITIAL_STATE;
                    // Posts StitchResultTask mode 1, which re-enables controls, prepares the hint
                    // popup and then schedules the failure display with this same message.
                    manyMeFragment.getHandler().post(new StitchResultTask(1, manyMeFragment, message));
                    return;
                }
            default:
                {
                    c_2.n(message);
                    Handler mainHandler = ((CameraTemplateFragment) target).mainHandler;
                    ChoiceDialog choiceDialog = (ChoiceDialog) this.extra;
                    mainHandler.post(new UiTask(14, choiceDialog));
                    return;
                }
        }
    }

    @Override
    public final void onSuccess() {
        int mode = this.mode;
        Object extra = this.extra;
        BaseShootingFragment target = this.target;
        switch (mode) {
            case 0:
                {
                    ManyMeFragment manyMeFragment = (ManyMeFragment) target;
                    int initialState = ManyMeFragment.INITIAL_STATE;
                    Handler handler = manyMeFragment.getHandler();
                    String path = (String) extra;
                    // Mode 0 of StitchResultTask treats this path as the saved image, loading it
                    // as the album thumbnail and scanning it into the media store.
                    handler.post(new StitchResultTask(0, manyMeFragment, path));
                    return;
                }
            default:
                {
                    CameraTemplateFragment cameraTemplateFragment = (CameraTemplateFragment) target;
                    Handler mainHandler = cameraTemplateFragment.mainHandler;
                    ChoiceDialog choiceDialog = (ChoiceDialog) extra;
                    mainHandler.post(new SwitchRunnable(choiceDialog, 24, cameraTemplateFragment));
                    return;
                }
        }
    }

    @Override
    public final void onProgress(double progress) {
        switch (mode) {
            case 0:
                {
                    PanoramaDialog extraPopup = ((ManyMeFragment) target).extraPopup;
                    // The bar is updated only while the dialog exists, and the int cast truncates,
                    // so 42.9 shows as 42.
                    if (extraPopup != null) {
                        ((DialogPanoramicStateBinding) extraPopup.binding).progressBar.setProgress((int) progress);
                    }
                    return;
                }
            default:
                c_2.z("editor progress", progress);
                return;
        }
    }
}
