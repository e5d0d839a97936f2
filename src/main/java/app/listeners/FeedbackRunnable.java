/*
 * Runs one of two steps for the feedback screen, chosen by kind. Kind 0 sends the activity's
 * currentText, selectedIndex, suggestionText and emailText through ApiService.submitFeedback. It
 * maps the response with ResponseMapper, subscribes on the IO scheduler and observes on the main
 * thread, and hands the result to a subscriber built around the activity. Any other kind dismisses
 * the popup, shows the optionThree layout and hides the optionSix scroll view.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import api.ApiService;

import app.scheduler.IoScheduler;
import app.scheduler.Schedulers;
import app.util.ResponseMapper;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.FeedbackActivity;

import ui.binding.ApplyPermissionBinding;

public final class FeedbackRunnable implements Runnable {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackRunnable(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                x_2.j(this.activity, "this$0");
                // The four values are read when run executes, not when the runnable was created,
                // so any change made during the posting delay is what gets sent.
                ApiService.instance.submitFeedback(this.activity.currentText, this.activity.selectedIndex, this.activity.suggestionText, this.activity.emailText).map(new ResponseMapper()).subscribeOn(IoScheduler.instance).observeOn(Schedulers.mainThread()).subscribe(new androidx.fragment.app.k_2(0, this.activity));
                return;
            default:
                x_2.j(this.activity, "this$0");
                this.activity.getPopup().dismiss();
                ApplyPermissionBinding applyPermissionBinding = this.activity.binding;
                if (applyPermissionBinding != null) {
                    ((LinearLayout) applyPermissionBinding.optionThree).setVisibility(View.VISIBLE);
                    ApplyPermissionBinding applyPermissionBinding2 = this.activity.binding;
                    if (applyPermissionBinding2 != null) {
                        ((ScrollView) applyPermissionBinding2.optionSix).setVisibility(View.GONE);
                        return;
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
                x_2.f0("binding");
                throw null;
        }
    }
}
