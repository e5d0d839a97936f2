/*
 * Handles clicks in the track test screen, and action chooses the behavior. Action 0 logs a timing
 * and the activity's values. Action 2 toggles automatic refreshing by posting or removing
 * refreshTask on the activity's handler. Action 1 and every other value step to the next file and
 * refresh the follow rectangle. All the state it reads and changes lives on the TestTrackActivity
 * passed in.
 */
package app.ui2;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.c_2;
import com.norrotro.honji.TestTrackActivity;
import com.norrotro.honji.view.TrackView;

import java.io.File;
import java.util.Arrays;

public final class TrackClickListener implements View.OnClickListener {

    public final int action;
    public final TestTrackActivity activity;
    public TrackClickListener(TestTrackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Object[] args = new Object[3];
                args[0] = "init 耗时";
                long start = System.currentTimeMillis();
                args[1] = System.currentTimeMillis() - start;
                // values is printed through Arrays.toString, which gives "null" for a null array.
                args[2] = Arrays.toString(activity.values);
                c_2.z(args);
                break;
            }
            // The step button is disabled while the step runs and is enabled again, in the same
            // call, once the follow rectangle has been handled.
            case 1: {
                ((Button) activity.binding.stepButton).setEnabled(false);
                int next = activity.index + 1;
                activity.index = next;
                File[] listFiles = activity.listFiles;
                int last = listFiles.length - 1;
                // The index is clamped to the last file. With 10 files and index 9, next is 10, so
                // the index stays 9. With no files, last is -1, so the index becomes -1.
                activity.index = next > last ? last : next;
                activity.updateFrame();
                Object[] args = new Object[3];
                args[0] = "update 耗时";
                long start = System.currentTimeMillis();
                args[1] = System.currentTimeMillis() - start;
                args[2] = Boolean.FALSE;
                c_2.z(args);
                int[] rectValues = activity.rectValues;
                // The rectangle is updated only when all four values are non-zero; a zero anywhere
                // leaves the TrackView's previous rectangle in place.
                if (rectValues[0] != 0 && rectValues[1] != 0 && rectValues[2] != 0 && rectValues[3] != 0) {
                    Rect followRect = new Rect();
                    double scaleX = activity.scaleX;
                    // Values 0 and 1 are a position and values 2 and 3 are a size, each divided by
                    // its scale and truncated by the int cast. For example, {100, 50, 40, 20} with
                    // scaleX 2 and scaleY 0.5 gives left 50, top 100, right 70 and bottom 140.
                    int left = (int) (rectValues[0] / scaleX);
                    followRect.left = left;
                    double scaleY = activity.scaleY;
                    int top = (int) (rectValues[1] / scaleY);
                    followRect.top = top;
                    followRect.right = left + (int) (rectValues[2] / scaleX);
                    followRect.bottom = top + (int) (rectValues[3] / scaleY);
                    ((TrackView) activity.binding.trackView).setFollowRect(followRect);
                }
                ((Button) activity.binding.stepButton).setEnabled(true);
                break;
            }
            case 2: {
                Runnable refreshTask = activity.refreshTask;
                // The button's label holds the state. The "自动" label means stopped, so this click
                // posts refreshTask and changes the label. Any other label stops the refreshing by
                // removing the pending posts.
                if (((Button) activity.binding.autoButton).getText().equals("自动")) {
                    ((Button) activity.binding.autoButton).setText("运行中");
                    Handler handler = activity.handler;
                    handler.post(refreshTask);
                } else {
                    ((Button) activity.binding.autoButton).setText("自动");
                    Handler handler = activity.handler;
                    handler.removeCallbacks(refreshTask);
                }
                break;
            }
            // Performs the same step as action 1, but without disabling and re-enabling the step
            // button.
            default: {
                int next = activity.index + 1;
                activity.index = next;
                File[] listFiles = activity.listFiles;
                int last = listFiles.length - 1;
                activity.index = next > last ? last : next;
                activity.updateFrame();
                Object[] args = new Object[3];
                args[0] = "update 耗时";
                long start = System.currentTimeMillis();
                args[1] = System.currentTimeMillis() - start;
                args[2] = Boolean.FALSE;
                c_2.z(args);
                int[] rectValues = activity.rectValues;
                if (rectValues[0] != 0 && rectValues[1] != 0 && rectValues[2] != 0 && rectValues[3] != 0) {
                    Rect followRect = new Rect();
                    double scaleX = activity.scaleX;
                    int left = (int) (rectValues[0] / scaleX);
                    followRect.left = left;
                    double scaleY = activity.scaleY;
                    int top = (int) (rectValues[1] / scaleY);
                    followRect.top = top;
                    followRect.right = left + (int) (rectValues[2] / scaleX);
                    followRect.bottom = top + (int) (rectValues[3] / scaleY);
                    ((TrackView) activity.binding.trackView).setFollowRect(followRect);
                }
            }
        }
    }
}
