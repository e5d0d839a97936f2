/*
 * Handles a click on one of the flash dialog's three options. It stores the chosen FlashMode on
 * the owning ShootModeDialog and recolors the option texts so only the chosen one uses
 * color_primary. It then dismisses the dialog and reports the mode to the CameraUiListener.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import app.binding.ConfirmDeleteBinding;
import app.camera.CameraUiListener;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;

/**
 * 闪光灯模式调整
 */
public final class FlashModeClickListener implements View.OnClickListener {

    public final ShootModeDialog owner;
    public final CameraUiListener listener;
    public final int index;

    @Override
    public void onClick(View view) {
        // Index 0 maps to FlashMode.NO, 1 to OPEN, and any other value to OPEN_ALWAYS, matching
        // the indices the flash constructor passes for btnNo, btnOpen and btnOpenAlways.
        switch (index) {
            case 0:
                // The cast to ConfirmDeleteBinding holds only for a ShootModeDialog built by its
                // flash constructor (dialogType 1).
                owner.selectedMode = FlashMode.NO;
                ((TextView) ((ConfirmDeleteBinding) owner.binding).btnNo).setTextColor(x_2.w(R.color.color_primary));
                ((TextView) ((ConfirmDeleteBinding) owner.binding).btnOpen).setTextColor(x_2.w(R.color.white));
                ((TextView) ((ConfirmDeleteBinding) owner.binding).btnOpenAlways).setTextColor(x_2.w(R.color.white));
                owner.dismiss();
                // selectedMode is written before dismiss and read back for the callback, so the
                // listener receives exactly the mode just stored.
                listener.onFlashModeChanged((FlashMode) owner.selectedMode);
                break;
            case 1:
                owner.selectedMode = FlashMode.OPEN;
                ((TextView) ((ConfirmDeleteBinding) owner.binding).btnNo).setTextColor(x_2.w(R.color.white));
                ((TextView) ((ConfirmDeleteBinding) owner.binding).btnOpen).setTextColor(x_2.w(R.color.color_primary));
                ((TextView) ((ConfirmDeleteBinding) owner.binding).btnOpenAlways).setTextColor(x_2.w(R.color.white));
                owner.dismiss();
                listener.onFlashModeChanged((FlashMode) owner.selectedMode);
                break;
            default:
                owner.selectedMode = FlashMode.OPEN_ALWAYS;
                ((TextView) ((ConfirmDeleteBinding) owner.binding).btnNo).setTextColor(x_2.w(R.color.white));
                ((TextView) ((ConfirmDeleteBinding) owner.binding).btnOpen).setTextColor(x_2.w(R.color.white));
                ((TextView) ((ConfirmDeleteBinding) owner.binding).btnOpenAlways).setTextColor(x_2.w(R.color.color_primary));
                owner.dismiss();
                listener.onFlashModeChanged((FlashMode) owner.selectedMode);
                break;
        }
    }

    public FlashModeClickListener(ShootModeDialog owner, CameraUiListener listener, int index) {
        this.index = index;
        this.owner = owner;
        this.listener = listener;
    }

}
