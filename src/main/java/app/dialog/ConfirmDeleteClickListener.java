/*
 * Serves both buttons of ConfirmDeleteDialog: index 0 runs the owner's callback and then
 * dismisses, and any other index only dismisses.
 */
package app.dialog;

import android.view.View;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final int index;
    public final ConfirmDeleteDialog owner;

    public ConfirmDeleteClickListener(ConfirmDeleteDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 is the confirm button; callback must be assigned by then, or handle() throws
        // NullPointerException.
        if (this.index == 0) {
            ConfirmDeleteDialog owner2 = this.owner;
            owner2.callback.handle();
            owner2.dismiss();
            return;
        }
        ConfirmDeleteDialog owner4 = this.owner;
        owner4.dismiss();
    }
}
