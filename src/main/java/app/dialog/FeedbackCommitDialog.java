/*
 * Builds a dialog that shows a feedback commit state, and the dialog cannot be cancelled. It
 * inflates dialog_feedback_commit_state and checks that each required child view exists before
 * wrapping the views in a ConnectBinding. When all views are found, the constructor sizes the
 * content, turns off cancellation, posts a UiTask to the main looper and attaches a
 * ClickListenerWithId to the close button. If any view is missing, construction ends with an
 * exception naming that view.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.click.ClickListenerWithId;
import app.listeners.UiTask;
import androidx.viewbinding.ViewBindings;
import base.CancelableDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.FeedbackActivity;
import com.norrotro.honji.gimbal.R;
import ui.binding.ConnectBinding;

/**
 * 反馈提交状态弹窗
 */
public final class FeedbackCommitDialog extends CancelableDialog {

    public static final int STATE_IDLE = 0;
    public final Handler handler;
    public final ConnectBinding binding;

    /**
     * Each lookup first stores its ID in missingId, so a null result makes the nested ifs fall
     * through to the throw with that ID. For example, a missing tv_content leaves missingId at
     * R.id.tv_content, and the message carries that resource name.
     */
    public FeedbackCommitDialog(FeedbackActivity activity) {
        super(activity);

        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_feedback_commit_state, null, false);
        int missingId = R.id.btn_close;
        ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (btnClose != null) {
            missingId = R.id.iv_commit_error;
            ImageView commitError = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_commit_error);
            if (commitError != null) {
                missingId = R.id.lottie_animation;
                LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_animation);
                if (lottieAnimation != null) {
                    // The inflated root is cast only after the first three children are found, so
                    // the layout's root must be a ConstraintLayout.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    missingId = R.id.tv_content;
                    TextView content = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                    if (content != null) {
                        missingId = R.id.tv_error_type;
                        TextView errorType = (TextView) ViewBindings.findChildViewById(view, R.id.tv_error_type);
                        if (errorType != null) {
                            binding = new ConnectBinding(rootLayout, btnClose, commitError, lottieAnimation, content, errorType, 1);

                            // Width matches the parent, and height is the value x_2.p returns for
                            // 300.0F, truncated to int.
                            setContentView(rootLayout,
                                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            (int) x_2.p(300.0F)));

                            setCanceledOnTouchOutside(false);
                            setCancelable(false);

                            // The handler is bound to the main looper, so the posted UiTask runs
                            // on the main thread instead of inline in this call.
                            handler = new Handler(Looper.getMainLooper());
                            handler.post(new UiTask(8, this));

                            btnClose.setOnClickListener(new ClickListenerWithId(15, this));
                            return;
                        }
                    }
                }
            }
        }
        // The constructor either returns above with binding and handler set or throws here, so the
        // final fields are never left unassigned.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
