/*
 * Click listener that dismisses the CameraEffectDialog it was built with; the mode picks a branch,
 * but each branch calls dismiss, so every click closes the dialog.
 */
package app.dialog;

import android.view.View;

import app.base.BaseDialog;

public final class PanelClickListener implements View.OnClickListener {

    public final CameraEffectDialog owner;
    public final int mode;

    public PanelClickListener(CameraEffectDialog beautyPanel, int i) {
        mode = i;
        this.owner = beautyPanel;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        BaseDialog baseDialog = owner;
        switch (i) {
            case 0:
                baseDialog.dismiss();
                return;
            default:
                baseDialog.dismiss();
                return;
        }
    }
}
