/*
 * Dispatches clicks from a TemplateSelectDialog to one of three handlers, chosen by the action
 * code fixed at construction. Action 0 hides the library tip, persists that choice, closes the
 * fragment's template popup and opens a network template dialog centered over the fragment's root
 * view. Action 1 toggles the dialog's autoPlay flag and updates the sound button's label and icon
 * and the video view to match. Any other code forwards the click to a button in the camera
 * activity's layout. Actions 0 and the default do nothing while the dialog has no callback.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.view.View;

import appcompat.PreferenceStore;
import ui.binding.ActivityBinding;
import ui.binding.MainLayoutBinding;
import ui.binding.TemplateDialogBinding;
import app.camera2.CameraPresenterHost;
import app.camera2.CameraTemplateFragment;
import app.camera2.PopupDismissListener;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomImageButton;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 and 1 have their own cases, and every other value takes the default
     * branch.
     */
    public final int action;
    public final TemplateSelectDialog dialog;

    public ControlClickListener(TemplateSelectDialog templateSelectDialog, int i) {
        this.action = i;
        this.dialog = templateSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        TemplateSelectDialog templateDialog = this.dialog;
        switch (i) {
            case 0:
                // Without a callback there is no fragment to reach, so the click is ignored and
                // the tip stays visible.
                if (templateDialog.callback != null) {
                    // Hide the library tip and remember that it was dismissed
                    TemplateDialogBinding templateDialogBinding = templateDialog.binding;
                    templateDialogBinding.tipLayout.setVisibility(View.GONE);
                    templateDialogBinding.tipArrow.setVisibility(View.GONE);
                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    Boolean bool = Boolean.FALSE;
                    // The cached field and the stored preference are both set to false: the field
                    // serves the running process, and commit() writes the key to SharedPreferences
                    // synchronously before continuing.
                    preferenceStore.templateLibraryTip = bool;
                    ((SharedPreferences) preferenceStore.preferences).edit().putBoolean("template_library_tip", false).commit();
                    CameraPresenterHost cameraPresenterHost = (CameraPresenterHost) templateDialog.callback;
                    cameraPresenterHost.getClass();
                    int startIndex = CameraTemplateFragment.START_INDEX;
                    CameraTemplateFragment cameraTemplateFragment = cameraPresenterHost.fragment;
                    // The template popup is dismissed before the network dialog is shown, so the
                    // two are not open at the same time.
                    cameraTemplateFragment.getTemplatePopup().popup.dismiss();
                    // The network dialog is created on first use and reused afterwards, so its
                    // dismiss listener is attached only once.
                    if (cameraTemplateFragment.dialog == null) {
                        cameraTemplateFragment.dialog = new NetworkTemplateDialog(cameraTemplateFragment.requireContext());
                        cameraTemplateFragment.dialog.popup.setOnDismissListener(new PopupDismissListener(cameraTemplateFragment, 4));
                    }
                    NetworkTemplateDialog networkTemplateDialog = cameraTemplateFragment.dialog;
                    x_2.g(networkTemplateDialog);
                    ActivityBinding activityBinding = cameraTemplateFragment.binding;
                    // A null fragment binding never reaches showAtLocation, because this branch
                    // ends in throw null.
                    if (activityBinding == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    cameraTemplateFragment.getCameraActivity();
                    // Gravity 17 is Gravity.CENTER, so with zero x and y offsets the popup is
                    // centered over the root view.
                    networkTemplateDialog.popup.showAtLocation(activityBinding.root, 17, 0, 0);
                    // selectedType must parse as an int or this throws NumberFormatException. The
                    // dialog reselects its stored value each time it opens.
                    networkTemplateDialog.loadTemplates(Integer.parseInt(networkTemplateDialog.selectedType));
                    return;
                }
                return;
            case 1:
                // The flag is inverted first, and the branch below reads the new value. True gives
                // the "on" label, the open-voice icon and 1.0f for the video view. False gives the
                // "off" label, the closed icon and 0.0f.
                boolean soundOn = !templateDialog.autoPlay;
                templateDialog.autoPlay = soundOn;
                TemplateDialogBinding templateDialogBinding2 = templateDialog.binding;
                if (soundOn) {
                    templateDialogBinding2.soundButton.setText(R.string.声音_开);
                    templateDialogBinding2.soundButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_voice_open, 0, 0, 0);
                    x_2.b0(templateDialogBinding2.videoView, 1.0f);
                    return;
                }
                templateDialogBinding2.soundButton.setText(R.string.声音_关);
                templateDialogBinding2.soundButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_voice_close, 0, 0, 0);
                x_2.b0(templateDialogBinding2.videoView, 0.0f);
                return;
            default:
                // callOnClick runs the button's own click listener as though it had been tapped. A
                // null activity binding ends in throw null.
                DialogHost dialogHost = templateDialog.callback;
                if (dialogHost != null) {
                    MainLayoutBinding mainLayoutBinding = ((CameraPresenterHost) dialogHost).fragment.getCameraActivity().binding;
                    if (mainLayoutBinding != null) {
                        ((CustomImageButton) mainLayoutBinding.contentLayout).callOnClick();
                        return;
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
                return;
        }
    }
}
