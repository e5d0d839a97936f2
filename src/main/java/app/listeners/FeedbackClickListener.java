/*
 * Handles the two buttons of the feedback screen. Kind 0 closes the activity. Any other kind
 * validates the form: each empty or unselected input gets a red background, and the email and
 * suggestion text are copied from their fields into the activity. Only when all four inputs are
 * filled does it turn the spinner position into a feedback type, show the popup and schedule
 * FeedbackRunnable kind 0 to run 1200 ms later. That runnable reads currentText, selectedIndex,
 * suggestionText and emailText, so the values written here are the ones it submits.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.FeedbackActivity;
import com.norrotro.honji.gimbal.R;

import ui.binding.ApplyPermissionBinding;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = 1;
        switch (this.kind) {
            case 0:
                x_2.j(this.activity, "this$0");
                this.activity.finish();
                return;
            default:
                x_2.j(this.activity, "this$0");
                // currentText is not read from a view in this method; the activity's stored value
                // is checked, and an empty one turns the optionFour spinner red.
                if (this.activity.currentText.length() == 0) {
                    ApplyPermissionBinding applyPermissionBinding = this.activity.binding;
                    // A null binding ends the click in a throw; every binding lookup below repeats
                    // this check.
                    if (applyPermissionBinding != null) {
                        ((Spinner) applyPermissionBinding.optionFour).setBackgroundResource(R.drawable.custom_spinner_red_style);
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
                // A selectedIndex of -1 fails validation and turns the optionFive spinner red.
                if (this.activity.selectedIndex == -1) {
                    ApplyPermissionBinding applyPermissionBinding2 = this.activity.binding;
                    if (applyPermissionBinding2 != null) {
                        ((Spinner) applyPermissionBinding2.optionFive).setBackgroundResource(R.drawable.custom_spinner_red_style);
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
                ApplyPermissionBinding applyPermissionBinding3 = this.activity.binding;
                if (applyPermissionBinding3 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                // The email and suggestion text are reread from the fields on every click.
                // emailValid and suggestionValid are only ever set to true here, never back to
                // false.
                this.activity.emailText = ((EditText) applyPermissionBinding3.optionTwo).getText().toString();
                if (this.activity.emailText.length() == 0) {
                    ApplyPermissionBinding applyPermissionBinding4 = this.activity.binding;
                    if (applyPermissionBinding4 != null) {
                        ((EditText) applyPermissionBinding4.optionTwo).setBackgroundResource(R.drawable.custom_red_border);
                        this.activity.emailValid = true;
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
                ApplyPermissionBinding applyPermissionBinding5 = this.activity.binding;
                if (applyPermissionBinding5 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                this.activity.suggestionText = ((EditText) applyPermissionBinding5.optionOne).getText().toString();
                if (this.activity.suggestionText.length() == 0) {
                    ApplyPermissionBinding applyPermissionBinding6 = this.activity.binding;
                    if (applyPermissionBinding6 != null) {
                        ((EditText) applyPermissionBinding6.optionOne).setBackgroundResource(R.drawable.custom_red_border);
                        this.activity.suggestionValid = true;
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
                // The marking steps above do not return, so one click marks every missing input
                // red. This single test then stops the click before any submit if even one of the
                // four inputs is still missing.
                if (this.activity.currentText.length() == 0 || this.activity.selectedIndex == -1 || this.activity.emailText.length() == 0 || this.activity.suggestionText.length() == 0) {
                    return;
                }
                // spinner positions 0..2 map to feedback types 1..3
                int position = ((Spinner) applyPermissionBinding3.optionFive).getSelectedItemPosition();
                // For example, position 1 fails the first test and reaches the else of the second,
                // setting type 2. Position 2 sets type 3, and position 0 keeps 1.
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            type = 3;
                        }
                    } else {
                        type = 2;
                    }
                }
                // selectedIndex now holds the feedback type rather than the spinner position. Any
                // position outside 0..2 maps to 1, because type starts at 1.
                this.activity.selectedIndex = type;
                this.activity.getPopup().show();
                // The popup is already showing when this check runs. A null handler therefore
                // leaves it showing with no submit queued, and the click ends in a throw.
                Handler handler = this.activity.handler;
                if (handler != null) {
                    // FeedbackRunnable kind 0 reads the four activity fields when it runs, 1200 ms
                    // after this click.
                    handler.postDelayed(new FeedbackRunnable(this.activity, 0), 1200L);
                    return;
                } else {
                    x_2.f0("mHandler");
                    throw null;
                }
        }
    }
}
