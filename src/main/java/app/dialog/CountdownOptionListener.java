/*
 * Handles a tap on one of ShootModeDialog's countdown options. The index picks a CountdownTime,
 * the dialog's option views are restyled so only the chosen one stands out, the dialog is
 * dismissed and the listener receives the new value. Index 0 means none, 1 means 3 s and 2 means 6
 * s; every other index, not only 3, means 10 s.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomImageButton;

import appcompat.BeautyDialogViews;
import app.camera.CameraUiListener;

public final class CountdownOptionListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each instance serves exactly one option.
     */
    public final int index;
    public final CameraUiListener selected;
    public final ShootModeDialog owner;

    public CountdownOptionListener(ShootModeDialog owner, CameraUiListener selected, int index) {
        this.index = index;
        this.owner = owner;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        CameraUiListener selected = this.selected;
        // Every branch casts owner.binding to BeautyDialogViews, so any other binding type throws
        // ClassCastException.
        ShootModeDialog owner = this.owner;
        switch (index) {
            case 0:
                // Choosing no countdown colours the "no" text with the primary colour and turns
                // off all three timer icons.
                owner.selectedMode = CountdownTime.NO;

                ((TextView)((BeautyDialogViews)owner.binding).noText).setTextColor(x_2.w(R.color.color_primary));
                ((CustomImageButton)((BeautyDialogViews) owner.binding).threeSecButton).setImageResource(R.mipmap.ic_countdown_3s_off);
                ((CustomImageButton)((BeautyDialogViews) owner.binding).sixSecButton).setImageResource(R.mipmap.ic_countdown_6s_off);
                ((CustomImageButton)((BeautyDialogViews) owner.binding).tenSecButton).setImageResource(R.mipmap.ic_countdown_10s_off);
                // Every branch dismisses before notifying, so the callback runs with the dialog
                // already closed. The value passed is read back from owner.selectedMode, which was
                // set just above.
                owner.dismiss();
                selected.onCountdownChanged((CountdownTime) owner.selectedMode);
                return;
            case 1:
                // The timed branches reset the "no" text to white and turn on only their own icon.
                owner.selectedMode = CountdownTime._3S;

                ((TextView)((BeautyDialogViews)owner.binding).noText).setTextColor(x_2.w(R.color.white));
                ((CustomImageButton)((BeautyDialogViews) owner.binding).threeSecButton).setImageResource(R.mipmap.ic_countdown_3s_on);
                ((CustomImageButton)((BeautyDialogViews) owner.binding).sixSecButton).setImageResource(R.mipmap.ic_countdown_6s_off);
                ((CustomImageButton)((BeautyDialogViews) owner.binding).tenSecButton).setImageResource(R.mipmap.ic_countdown_10s_off);
                owner.dismiss();
                selected.onCountdownChanged((CountdownTime) owner.selectedMode);
                return;
            case 2:
                owner.selectedMode = CountdownTime._6S;

                ((TextView)((BeautyDialogViews)owner.binding).noText).setTextColor(x_2.w(R.color.white));
                ((CustomImageButton)((BeautyDialogViews) owner.binding).threeSecButton).setImageResource(R.mipmap.ic_countdown_3s_off);
                ((CustomImageButton)((BeautyDialogViews) owner.binding).sixSecButton).setImageResource(R.mipmap.ic_countdown_6s_on);
                ((CustomImageButton)((BeautyDialogViews) owner.binding).tenSecButton).setImageResource(R.mipmap.ic_countdown_10s_off);
                owner.dismiss();
                selected.onCountdownChanged((CountdownTime) owner.selectedMode);
                return;
            // Reached by index 3 and by any unexpected index such as -1 or 7, so all of these
            // select 10 s.
            default:
                owner.selectedMode = CountdownTime._10S;

                ((TextView)((BeautyDialogViews)owner.binding).noText).setTextColor(x_2.w(R.color.white));
                ((CustomImageButton)((BeautyDialogViews) owner.binding).threeSecButton).setImageResource(R.mipmap.ic_countdown_3s_off);
                ((CustomImageButton)((BeautyDialogViews) owner.binding).sixSecButton).setImageResource(R.mipmap.ic_countdown_6s_off);
                ((CustomImageButton)((BeautyDialogViews) owner.binding).tenSecButton).setImageResource(R.mipmap.ic_countdown_10s_on);
                owner.dismiss();
                selected.onCountdownChanged((CountdownTime) owner.selectedMode);
                return;
        }
    }
}
