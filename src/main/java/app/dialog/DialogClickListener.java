/*
 * Click listener for ShootModeDialog that dismisses the dialog on any click. Both switch branches
 * do the same thing, so the index passed in changes nothing.
 */
package app.dialog;

import android.view.View;

import app.base.BaseDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final int index;
    public final ShootModeDialog owner;

    public DialogClickListener(ShootModeDialog owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        BaseDialog owner = this.owner;
        switch (i) {
            case 0:
                owner.dismiss();
                return;
            default:
                owner.dismiss();
                return;
        }
    }
}
