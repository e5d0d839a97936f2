/*
 * Counts down for one of two owners, and the constructor chooses which: a ManyMeFragment with a
 * fixed 50 ms tick (mode 0) or a CountdownView with its own interval (mode 1). In mode 0 each tick
 * is posted to the fragment's handler as a TickRunnable, and finishing stops the camera preview
 * and hides the countdown view. In mode 1 each tick widens a rectangle path in proportion to
 * elapsed time. Finishing fills the rectangle, then stops preview on the CameraTemplateFragment
 * reached through the view's finish listener.
 */
package app.camera2;

import android.view.View;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.CountDownTimer;

import appcompat.CameraBinding;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.view.CustomCountDownView;

import app.ui.widget.CountdownView;

import listeners.CountDownListener;

import ticker.TickRunnable;

public final class ShootCountdownTimer extends CountDownTimer {
    public static final int INITIAL_STATE = 0;
    public final int mode;
    /**
     * Holds a ManyMeFragment when mode is 0 and a CountdownView when mode is 1, and only the
     * constructors set mode, so the casts in the callbacks match.
     */
    public final Object target;

    public ShootCountdownTimer(ManyMeFragment manyMeFragment, long millisInFuture) {
        super(millisInFuture, 50L);
        this.mode = 0;
        this.target = manyMeFragment;
    }

    public ShootCountdownTimer(CountdownView countdownView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mode = 1;
        this.target = countdownView;
    }

    @Override
    public final void onFinish() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                {
                    ManyMeFragment manyMeFragment = (ManyMeFragment) target;
                    // Preview is disabled first, with the fragment's stopListener as the callback,
                    // and only then is the countdown view hidden.
                    manyMeFragment.getCameraActivity().getCameraFragment().setPreviewEnabled(false, manyMeFragment.stopListener);
                    CameraBinding cameraBinding = manyMeFragment.binding;
                    if (cameraBinding == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    CustomCountDownView customCountDownView = (CustomCountDownView) cameraBinding.countDownView;
                    // notStarted is reset so the view can start again next time.
                    customCountDownView.setVisibility(View.GONE);
                    customCountDownView.notStarted = true;
                    customCountDownView.invalidate();
                    return;
                }
            default:
                {
                    c_2.l(4, "-------onFinish---------");
                    CountdownView countdownView = (CountdownView) target;
                    // The view's timer field is cleared now that this timer has finished.
                    countdownView.timer = null;
                    // The bar is forced to full width, which is the width minus strokeInset,
                    // because the last tick need not land exactly at zero.
                    countdownView.innerRect.right = countdownView.getWidth() - countdownView.strokeInset;
                    countdownView.progressPath.reset();
                    Path path = countdownView.progressPath;
                    Rect rect = countdownView.innerRect;
                    path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
                    countdownView.invalidate();
                    CountDownListener countDownListener = (CountDownListener) countdownView.finishListener;
                    CameraTemplateFragment cameraTemplateFragment = (CameraTemplateFragment) countDownListener.fragment;
                    x_2.j(cameraTemplateFragment, "this$0");
                    // Pending callbacks and messages on the secondary handler are removed before
                    // preview is stopped with the recording callback.
                    cameraTemplateFragment.secondaryHandler.removeCallbacksAndMessages(null);
                    cameraTemplateFragment.getCameraActivity().getCameraFragment().setPreviewEnabled(false, cameraTemplateFragment.recordingCallback);
                    return;
                }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                {
                    ManyMeFragment manyMeFragment = (ManyMeFragment) target;
                    int initialState = ManyMeFragment.INITIAL_STATE;
                    manyMeFragment.getHandler().post(new TickRunnable(1, millisUntilFinished, manyMeFragment));
                    return;
                }
            default:
                {
                    CountdownView countdownView = (CountdownView) target;
                    // For example, durationMillis 3000 with 1000 ms left, progressScale 0.1 and
                    // strokeInset 4 give elapsed 2000 and right = 4 + 200 = 204, and the int cast
                    // drops any fraction.
                    long elapsed = countdownView.durationMillis - millisUntilFinished;
                    countdownView.innerRect.right = countdownView.strokeInset + (int) (elapsed * countdownView.progressScale);
                    // The path is reset before adding, so it holds only the current rectangle
                    // instead of gaining one per tick.
                    countdownView.progressPath.reset();
                    Path path = countdownView.progressPath;
                    Rect rect = countdownView.innerRect;
                    path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
                    countdownView.invalidate();
                    return;
                }
        }
    }
}
