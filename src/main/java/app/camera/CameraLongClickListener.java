/*
 * On a long press, shows extraViewFour, hides the header while keeping its layout space, and posts
 * the activity's stop runnable to run 2.5 seconds later.
 */
package app.camera;

import android.view.View;

import com.norrotro.honji.activity.camera.CameraActivity;

public final class CameraLongClickListener implements View.OnLongClickListener {
    public final CameraActivity activity;

    public CameraLongClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        CameraActivity cameraActivity = this.activity;
        cameraActivity.binding.extraViewFour.setVisibility(View.VISIBLE);
        cameraActivity.binding.headerView.setVisibility(View.INVISIBLE);

        // Returns the postDelayed result, so the press counts as handled only if the runnable was
        // queued.
        return cameraActivity.mainHandler.postDelayed(cameraActivity.getStopRunnable(), 2500L);
    }
}
