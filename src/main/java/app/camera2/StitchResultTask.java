/*
 * Shows the outcome of a ManyMeFragment stitching job on the fragment's handler, and mode chooses
 * the step. Mode 0 is success: result is the saved file path, which becomes the album thumbnail
 * and is scanned into the media store. Mode 1 starts the failure path by re-enabling controls,
 * preparing the hint popup and posting mode 2 after 300 ms with the same result. Mode 2 closes the
 * progress popup, shows the hint popup and shows a failure toast.
 */
package app.camera2;

import android.widget.PopupWindow;

import appcompat.CameraBinding;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.gimbal.R;

import android.media.MediaScannerConnection;

import app.ui.PanoramaDialog;


import toast.ToastHelper;

public final class StitchResultTask implements Runnable {
    public final int mode;
    public final ManyMeFragment owner;
    /**
     * Holds the saved path in mode 0 and a failure message in modes 1 and 2, where it may be null.
     */
    public final String result;

    public StitchResultTask(int mode, ManyMeFragment owner, String result) {
        this.mode = mode;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String result = this.result;
        ManyMeFragment owner = this.owner;
        switch (mode) {
            case 0:
                {
                    x_2.j(owner, "this$0");
                    PanoramaDialog extraPopup = owner.extraPopup;
                    if (extraPopup != null) {
                        extraPopup.dismissPopup();
                    }
                    CameraActivity cameraActivity = owner.getCameraActivity();
                    x_2.g(result);
                    cameraActivity.loadAlbumThumbnail(result);
                    owner.getCameraActivity().setControlsEnabled(true);
                    ToastHelper.make(R.string.保存成功).show();
                    // Scanning with no MIME types and no callback registers the new file, so
                    // gallery apps can list it.
                    MediaScannerConnection.scanFile(owner.requireContext(), new String[]{result}, null, null);
                    owner.setLabelsVisible(true);
                    return;
                }
            case 1:
                {
                    x_2.j(owner, "this$0");
                    owner.getCameraActivity().setControlsEnabled(true);
                    // The hint popup is built once and reused on later failures.
                    if (owner.hintPopup == null) {
                        owner.hintPopup = new PanoramaDialog(owner.requireContext(), 8);
                    }
                    PanoramaDialog hintPopup = owner.hintPopup;
                    if (hintPopup != null) {
                        hintPopup.applyLayout(owner.getCameraActivity().modeIndex);
                    }
                    PanoramaDialog dismissTarget = owner.hintPopup;
                    if (dismissTarget != null) {
                        // Set on every run, and setOnDismissListener replaces any earlier
                        // listener, so only one stays attached.
                        DismissListener dismissListener = new DismissListener(owner, 5);
                        ((PopupWindow) dismissTarget.target).setOnDismissListener(dismissListener);
                    }
                    // Mode 2 runs 300 ms later, so the hint popup appears only after this delay.
                    owner.getHandler().postDelayed(new StitchResultTask(2, owner, result), 300L);
                    owner.setLabelsVisible(true);
                    return;
                }
            default:
                {
                    x_2.j(owner, "this$0");
                    PanoramaDialog extraPopup = owner.extraPopup;
                    if (extraPopup != null) {
                        extraPopup.dismissPopup();
                    }
                    PanoramaDialog hintPopup = owner.hintPopup;
                    if (hintPopup != null) {
                        CameraBinding cameraBinding = owner.binding;
                        if (cameraBinding == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        // Shown only when the hint popup exists, and a missing binding throws
                        // before the popup appears.
                        hintPopup.showPopup(cameraBinding.getRoot(), owner.getCameraActivity().modeIndex);
                    }
                    PanoramaDialog shownPopup = owner.hintPopup;
                    if (shownPopup != null) {
                        shownPopup.showSuccessState();
                    }
                    // A feature-matching failure gets its own message; anything else is a generic stitching failure
                    if (result != null && result.contains("\u7279\u5f81\u5339\u914d\u5931\u8d25")) {
                        ToastHelper.make(R.string.特征匹配失败).show();
                    } else {
                        // A null result also ends up here.
                        ToastHelper.make(R.string.拼接失败).show();
                    }
                    return;
                }
        }
    }
}
