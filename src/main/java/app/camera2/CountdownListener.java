/*
 * Drives one step of a countdown animation per instance. On start it shows the current number; on
 * end it hides the number and either starts the next step with one less or, once the count is used
 * up, begins recording. That final branch starts recording only if none is running, with audio
 * unless the activity is muted. It then posts an EnableViewRunnable with code 3 for 500 ms later
 * and, on three-axis devices, schedules the current cut's gimbal moves on the secondary handler.
 */
package app.camera2;

import android.view.View;
import android.view.animation.Animation;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.TemplateBean;

import app.events.SwitchRunnable;
import com.google.android.gms.internal.cast.x_2;

import java.util.Objects;

public final class CountdownListener implements Animation.AnimationListener {
    public final CameraTemplateFragment fragment;
    public final int countdownValue;

    public CountdownListener(CameraTemplateFragment fragment, int countdownValue) {
        this.fragment = fragment;
        this.countdownValue = countdownValue;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.binding.countDownTv.setText(String.valueOf(countdownValue));
        fragment.binding.countDownTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.binding.countDownTv.setVisibility(View.INVISIBLE);
        int nextCountdown = countdownValue - 1;
        // For example, a step with value 3 starts step 2, and step 1 reaches 0 and recording; a
        // value of 0 or less also goes straight to recording.
        if (nextCountdown > 0) {
            fragment.startCountDownAnimation(nextCountdown);
        } else {
            //倒计时完成，开始录制
            fragment.setAnimating(false);
            if (!fragment.getCameraActivity().getCameraFragment().getCameraController().recording) {
                fragment.getCameraActivity().getCameraFragment().startRecording(!fragment.getCameraActivity().muted, fragment.recordingCallback);
            }
            View[] views = new View[]{
                    fragment.binding.btnShrink
            };
            x_2.W(true, views);
            fragment.mainHandler.postDelayed(new EnableViewRunnable(fragment, 3), 500);
            TemplateBean templateBean = fragment.template;
            // The template must be set and cutIndex must be a valid index into its cut list, or
            // this step throws.
            Objects.requireNonNull(templateBean);
            TemplateBean.CutBean cutBean = templateBean.getCutList()[fragment.cutIndex];
            if (MyApplication.deviceType.isThreePTZ()
                    && cutBean.getGimbalMove() != null) {
                //当前机型是三轴
                int[][] gimbalBehaviorArray = cutBean.getGimbalMove();
                x_2.i(gimbalBehaviorArray, "getGimbalMove(...)");
                if (gimbalBehaviorArray.length != 0) {
                    for (int[] gimbalBehavior : cutBean.getGimbalMove()) {
                        //一个云台动作是6个元素的整形数组，第一个元素是延迟的毫秒数
                        if (gimbalBehavior.length == 6) {
                            fragment.secondaryHandler.postDelayed(new SwitchRunnable(fragment, 23, gimbalBehavior), gimbalBehavior[0]);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
