package ticker;

import com.norrotro.honji.view.CustomCountDownView;

import app.camera2.ManyMeFragment;

/**
 * One tick of the many-me video countdown, run on the fragment's handler: the ring shows the time
 * left.
 */
public final class TickRunnable implements Runnable {
    public final int kind;
    public final long millisUntilFinished;
    public final ManyMeFragment fragment;

    public TickRunnable(int kind, long millisUntilFinished, ManyMeFragment fragment) {
        this.kind = kind;
        this.millisUntilFinished = millisUntilFinished;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CustomCountDownView view = fragment.binding.countDownView;
        view.remainingMillis = millisUntilFinished;
        view.invalidate();
    }
}
