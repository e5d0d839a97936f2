/*
 * Click handler for the dismiss buttons of CameraEffectDialog's filter panel. Both branches call
 * owner.dismiss(), so the outcome is the same for any kind.
 */
package app.dialog;

import android.view.View;

public final class PopupClickListener implements
        View.OnClickListener {

    public final CameraEffectDialog owner;
    public final int kind;

    public PopupClickListener(CameraEffectDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                owner.dismiss();
                break;
            default:
                owner.dismiss();
                break;
        }
    }
}
