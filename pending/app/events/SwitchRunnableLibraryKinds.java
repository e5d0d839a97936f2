/*
 * Runs one of three library actions, chosen by the kind given at construction, on whatever thread
 * calls run. Kind 15 hands a bitmap to PlayerView's static a, kind 16 schedules a ContextTask on
 * the main looper after a randomised delay, and kind 17 reports a job as finished. Any other kind
 * does nothing.
 */
package app.events;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.ui.PlayerView;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Random;

import looper.MainHandler;

/**
 * The library kinds 15 to 17 of SwitchRunnable, moved here unchanged: a media3 PlayerView artwork
 * call through a member the published PlayerView keeps private, the profile installer's delayed
 * start, and datatransport's job end. They wait in pending/ for those libraries' classes.
 */
public final class SwitchRunnableLibraryKinds implements Runnable {
    /**
     * Selects the branch in run; target and payload are cast to the types that branch expects, so
     * a mismatched pair throws ClassCastException when run executes, not when the object is built.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public SwitchRunnableLibraryKinds(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 15:
                PlayerView.a((PlayerView) this.target, (Bitmap) this.payload);
                return;
            case 16:
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.payload;
                initializer.getClass();
                Handler mainHandler = MainHandler.get(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the task runs 5000 to
                // 5999 ms after posting; a draw of 250, for example, gives a 5250 ms delay.
                int delayJitter = new Random().nextInt(Math.max(1000, 1));
                mainHandler.postDelayed(new ContextTask(context, 1), delayJitter + 5000);
                return;
            case 17:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.payload;
                int schedulerFlag = JobInfoSchedulerService.a;
                // Passing false for the reschedule argument tells JobScheduler the job is done and
                // should not be retried.
                jobService.jobFinished(jobParameters, false);
                return;
            default:
                return;
        }
    }
}
