/*
 * Handles clicks for a ManyMeFragment, with the mode fixed at construction choosing the action.
 * Mode 0 opens a SpinnerPopup of count or time options beside the clicked view. Any other mode
 * opens a fresh ShootModeDialog over the fragment's root. Each popup is stored in a fragment field
 * and paired with a DismissListener that sets that field back to null, so the field shows whether
 * the popup is open.
 */
package app.camera2;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.model.ShootingType;

import app.dialog.ShootModeDialog;
import app.dialog.SpinnerPopup;

public final class ClickListener implements View.OnClickListener {
    /**
     * 0 selects the spinner popup; every other value selects the shoot mode dialog.
     */
    public final int mode;
    public final ManyMeFragment owner;

    public ClickListener(ManyMeFragment manyMeFragment, int i) {
        this.mode = i;
        this.owner = manyMeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        ManyMeFragment manyMeFragment = this.owner;
        switch (i) {
            case 0: {
                float rotation = x_2.B(manyMeFragment.getCameraActivity().modeIndex);
                String[] options = manyMeFragment.shootingType == ShootingType._Video
                        ? manyMeFragment.timeOptions
                        : manyMeFragment.countOptions;
                // The popup is built once and reused while alertDialog is set, so the rotation,
                // options, count and type computed here only reach a newly built popup.
                // DismissListener mode 1 clears the field, so the next click rebuilds the popup
                // with current values.
                if (manyMeFragment.alertDialog == null) {
                    Context context = manyMeFragment.binding.getRoot().getContext();
                    int width = ((TextView) manyMeFragment.binding.attentionText).getWidth();
                    int height = ((TextView) manyMeFragment.binding.attentionText).getHeight();
                    int shotCount = manyMeFragment.shotCount;
                    ShootingType type = manyMeFragment.shootingType;
                    manyMeFragment.alertDialog = new SpinnerPopup(context, view, width, height, rotation, options, shotCount, type);
                }
                SpinnerPopup popup = manyMeFragment.alertDialog;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int screenX = location[0];
                int y = location[1];
                Context applicationContext = y_2.a.getApplicationContext();
                int identifier = applicationContext.getResources()
                        .getIdentifier("status_bar_height", "dimen", "android");
                // x is the screen x minus the status bar height in pixels; y stays the raw screen
                // y.
                int x = screenX - applicationContext.getResources().getDimensionPixelSize(identifier);
                float popupRotation = popup.angle;
                int itemSize = popup.itemHeight;
                int anchorHeight = popup.offset;
                int anchorWidth = popup.size;
                int popupSize = popup.popupSize;
                // Place the popup next to the anchor according to the UI rotation
                if (popupRotation == 0.0F) {
                    // Example: popupSize 300, size 100, offset 60, itemHeight 40 and screen y 500
                    // shift x left by 100 and give y = 60 + (500 - 120) = 440. Angles other than
                    // 0, -90 and -180 keep the unadjusted coordinates.
                    x -= (popupSize - anchorWidth) / 2;
                    y = (int) (itemSize * 1.5F + (y - (popupSize - anchorHeight) / 2));
                } else if (popupRotation == -90.0F) {
                    y = y - popupSize + (popupSize - anchorWidth) / 2;
                    x = (int) (itemSize * 1.5F + (x - (popupSize - anchorHeight) / 2));
                } else if (popupRotation == -180.0F) {
                    x = x - popupSize + (popupSize - anchorWidth) / 2;
                    y = (int) ((popupSize - anchorHeight) / 2 + (y - popupSize) - itemSize * 1.5F);
                }
                PopupWindow popupWindow = popup.popup;
                // 8388659 is Gravity.TOP | Gravity.START, so x and y are offsets from the window's
                // top-start corner.
                popupWindow.showAtLocation(popup.anchor, 8388659, x, y);
                // 4098 combines SYSTEM_UI_FLAG_HIDE_NAVIGATION and SYSTEM_UI_FLAG_IMMERSIVE on the
                // popup content.
                popupWindow.getContentView().setSystemUiVisibility(4098);
                manyMeFragment.alertDialog.listener = new PhotoSaveCallback(manyMeFragment);
                manyMeFragment.alertDialog.popup.setOnDismissListener(new DismissListener(manyMeFragment, 1));
                return;
            }
            default: {
                Context context = manyMeFragment.requireContext();
                (manyMeFragment.shootingPopup = new ShootModeDialog(context))
                        .setOnDismissListener(new DismissListener(manyMeFragment, 2));
                ShootModeDialog dialog = manyMeFragment.shootingPopup;
                if (dialog != null) {
                    dialog.selectedMode = manyMeFragment.shootingType;
                }
                if (dialog != null) {
                    dialog.showAt(manyMeFragment.binding.getRoot(), manyMeFragment.getCameraActivity().modeIndex);
                }
                return;
            }
        }
    }
}
