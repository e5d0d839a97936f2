/*
 * Reacts to each saved capture for a ManyMeFragment while it is recording, first recording the
 * file path. Before the last shot, it advances the progress and applies the next shot's offset.
 * Once the last shot is in, it stops capturing, shows a saving popup and starts a TaskThread.
 */
package app.camera2;

import android.widget.PopupWindow;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.utils.FileSavedListener;

import app.ui.PanoramaDialog;

import k1.TaskThread;

import java.io.File;
import java.util.ArrayList;

public final class PhotoSaveCallback implements FileSavedListener {
    public final ManyMeFragment owner;

    public PhotoSaveCallback(ManyMeFragment manyMeFragment) {
        this.owner = manyMeFragment;
    }

    @Override // com.norrotro.honji.utils.FileSavedListener
    public final void onFileSaved(File file) {
        ManyMeFragment manyMeFragment = this.owner;
        // Files that arrive while not recording are ignored, and their paths are not kept.
        if (manyMeFragment.isRecording) {
            ArrayList list = manyMeFragment.capturedList;
            String absolutePath = file.getAbsolutePath();
            list.add(absolutePath);
            int size = list.size();
            ShootingType type = manyMeFragment.shootingType;
            ShootingType photoType = ShootingType._Photo;
            int defaultShotCount = 3;
            // The target count is shotCount in photo mode and 3 in any other mode. For example,
            // with shotCount 5 the fifth path finishes the run, while the second path calls
            // showProgress(3, 5) for the third shot.
            if (size == (type == photoType ? manyMeFragment.shotCount : 3)) {
                manyMeFragment.allShotsTaken = true;
                manyMeFragment.getCameraActivity().getCameraFragment().setCapturing(false);
                if (MyApplication.deviceType.isOnePTZ()) {
                    // Passes size - 1, for example 2 after three paths.
                    manyMeFragment.applyOffsetForCount(list.size() - 1);
                } else {
                    ManyMeFragment.setDefaultGimbalAngle();
                }
                manyMeFragment.isBackBlocked = true;
                // Dismiss mode 4 clears isRecording, resets the activity's progress and drops
                // extraPopup once this popup closes.
                PanoramaDialog dialog = manyMeFragment.extraPopup = new PanoramaDialog(manyMeFragment.requireContext(), 8);
                ((PopupWindow) dialog.target).setOnDismissListener(new DismissListener(manyMeFragment, 4));
                PanoramaDialog savingPopup = manyMeFragment.extraPopup;
                if (savingPopup != null) {
                    savingPopup.showPopup(manyMeFragment.binding.getRoot(), manyMeFragment.getCameraActivity().modeIndex);
                }
                new TaskThread(6, manyMeFragment).start();
            } else {
                manyMeFragment.getCameraActivity().showProgress(list.size() + 1,
                        manyMeFragment.shootingType == photoType ? manyMeFragment.shotCount : defaultShotCount);
                manyMeFragment.pendingReset = true;
                if (MyApplication.deviceType.isOnePTZ()) {
                    manyMeFragment.applyPitchOffset();
                } else {
                    manyMeFragment.applyShotYaw();
                }
            }
        }
    }
}
