/*
 * Clears a ManyMeFragment popup field when that popup closes, with the mode choosing which field.
 * Modes 0, 2 and 3 clear shootingPopup and mode 1 clears alertDialog. Mode 4 and any other value
 * clear extraPopup and end recording, and mode 4 also resets the activity's progress.
 */
package app.camera2;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final int mode;
    public final ManyMeFragment owner;

    public DismissListener(ManyMeFragment manyMeFragment, int i) {
        this.mode = i;
        this.owner = manyMeFragment;
    }

    @Override
    // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        int i = this.mode;
        ManyMeFragment manyMeFragment = this.owner;
        switch (i) {
            case 0:
                manyMeFragment.shootingPopup = null;
                return;
            case 1:
                manyMeFragment.alertDialog = null;
                return;
            case 2:
                manyMeFragment.shootingPopup = null;
                return;
            case 3:
                manyMeFragment.shootingPopup = null;
                return;
            // Mode 4 is the one PhotoSaveCallback attaches to its saving popup after the last
            // shot.
            case 4:
                manyMeFragment.isRecording = false;
                manyMeFragment.getCameraActivity().resetProgress();
                manyMeFragment.extraPopup = null;
                return;
            default:
                manyMeFragment.isRecording = false;
                manyMeFragment.extraPopup = null;
                return;
        }
    }
}
