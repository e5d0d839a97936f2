/*
 * Cleans up a fragment when a popup window is dismissed, and the mode given at construction
 * chooses both the owner's type and the cleanup. Modes 0 to 3 treat the owner as a
 * PanoramicFragment and drop its tipPopup reference, and mode 3 also clears shotPending and resets
 * the activity's video UI. Any other mode treats the owner as a CameraTemplateFragment and reopens
 * its template selection popup once the network template dialog closes.
 */
package app.camera2;

import android.widget.PopupWindow;

import app.ui3.TemplateAdapter;

import com.google.android.gms.internal.cast.x_2;

import ui.binding.ActivityBinding;

import app.dialog.NetworkTemplateDialog;
import app.dialog.TemplateSelectDialog;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int mode;
    /**
     * Cast by onDismiss to the type the mode implies, so an owner of the wrong type fails with
     * ClassCastException.
     */
    public final BaseShootingFragment owner;

    public PopupDismissListener(BaseShootingFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        int mode = this.mode;
        BaseShootingFragment owner = this.owner;
        switch (mode) {
            case 0:
                {
                    PanoramicFragment panoramicFragment = (PanoramicFragment) owner;
                    x_2.j(panoramicFragment, "this$0");
                    panoramicFragment.tipPopup = null;
                    return;
                }
            case 1:
                {
                    PanoramicFragment panoramicFragment = (PanoramicFragment) owner;
                    x_2.j(panoramicFragment, "this$0");
                    panoramicFragment.tipPopup = null;
                    return;
                }
            case 2:
                {
                    PanoramicFragment panoramicFragment = (PanoramicFragment) owner;
                    x_2.j(panoramicFragment, "this$0");
                    panoramicFragment.tipPopup = null;
                    return;
                }
            case 3:
                {
                    PanoramicFragment panoramicFragment = (PanoramicFragment) owner;
                    x_2.j(panoramicFragment, "this$0");
                    panoramicFragment.shotPending = false;
                    panoramicFragment.getCameraActivity().resetVideoUi();
                    panoramicFragment.tipPopup = null;
                    return;
                }
            default:
                {
                    CameraTemplateFragment cameraTemplateFragment = (CameraTemplateFragment) owner;
                    x_2.j(cameraTemplateFragment, "this$0");
                    NetworkTemplateDialog networkTemplateDialog = cameraTemplateFragment.dialog;
                    x_2.g(networkTemplateDialog);
                    TemplateAdapter templateAdapter = networkTemplateDialog.adapter;
                    // Template data is reloaded only when the dialog's adapter exists and reports
                    // busy, so a null adapter skips the reload.
                    if (templateAdapter != null && templateAdapter.busy) {
                        cameraTemplateFragment.getTemplatePopup().initTemplateData();
                    }
                    TemplateSelectDialog templatePopup = cameraTemplateFragment.getTemplatePopup();
                    ActivityBinding activityBinding = cameraTemplateFragment.binding;
                    // Without a binding there is no root view to anchor the popup, so this path
                    // throws before anything is shown.
                    if (activityBinding == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    cameraTemplateFragment.getCameraActivity();
                    templatePopup.showPopup(activityBinding.root);
                    // Cleared last, after the template popup has been shown from the binding's
                    // root view.
                    cameraTemplateFragment.dialog = null;
                    return;
                }
        }
    }
}
