/*
 * Drives three expandable option lists in the photo settings popup: countdown timer, photo scale
 * and grid line. Each action number either opens or shuts a list, or picks one option. A pick
 * updates panel.cameraSetup, the header text and the highlighted row, then posts the setup on the
 * default EventBus as EventMessage 201. The listener passes itself to UiTask for delayed work, and
 * runDelayedAction branches on this listener's own action to scroll the list or re-enable a scale
 * option. Every listener of a panel changes and publishes that panel's single cameraSetup object.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import app.listeners.UiTask;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.CameraSetupBean;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.GridLine;
import com.norrotro.honji.model.ManyMeCountDownTime;
import com.norrotro.honji.model.PhotoScale;

/**
 * 拍照设置面板（倒数定时、画面比例、构图线）的控件点击监听，点击时按 {@link #action} 分发。
 */
public final class GridLineAndScaleListener implements View.OnClickListener {

    /**
     * Chooses the branch in both onClick and runDelayedAction. 0 picks 16:9, 1 toggles the
     * countdown list, 2 to 4 pick 3, 5 and 8 seconds, 5 toggles the scale list, 6 toggles the
     * grid-line list, 7 to 9 pick off, standard and diagonal, and any other value picks 4:3.
     */
    public final int action;
    /**
     * Shared popup whose binding, handler and cameraSetup every branch reads or writes.
     */
    public final PhotoSettingPopup panel;

    // 一次滚动的步长
    private static int itemHeightPx() {
        // The step is x_2.p(38.0F) truncated to int; cases 5 and 6 of runDelayedAction scroll by
        // three and two of these steps.
        return (int) x_2.p(38.0F);
    }

    public GridLineAndScaleListener(PhotoSettingPopup panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 6 -> {       // 构图线展开 / 收起
                // The first grid option's visibility stands for the whole list's state, so all
                // three rows must be shown and hidden together.
                boolean wasHidden = panel.binding.itemOneView.getVisibility() == View.GONE;
                if (wasHidden) {
                    // 展开构图线下拉，当前选中项染成主色。
                    panel.binding.rootLayout.setBackgroundResource(R.drawable.dialog_setting_bg);
                    panel.binding.itemOneView.setVisibility(View.VISIBLE);
                    panel.binding.itemTwoView.setVisibility(View.VISIBLE);
                    panel.binding.itemThreeView.setVisibility(View.VISIBLE);
                    switch (panel.cameraSetup.getGridLine()) {
                        case NO ->
                            ((TextView) panel.binding.itemTenView).setText(R.string.grid_line_no);
                        case STANDARD ->
                            ((TextView) panel.binding.itemTenView).setText(R.string.grid_line_standard);
                        case DIAGONAL ->
                            ((TextView) panel.binding.itemTenView).setText(R.string.grid_line_diagonal);
                    }
                    
                    // 当前选中的选项染上主色
                    switch (panel.cameraSetup.getGridLine()) {
                        // Rows do not follow setting order: NO lights itemOneView, STANDARD
                        // itemThreeView and DIAGONAL itemTwoView. Cases 7, 8 and 9 use the same
                        // mapping, so a change must keep both places in step.
                        case NO ->
                            panel.binding.itemOneView.setBackgroundColor(x_2.w(R.color.color_primary));
                        case STANDARD ->
                            panel.binding.itemThreeView.setBackgroundColor(x_2.w(R.color.color_primary));
                        case DIAGONAL ->
                            panel.binding.itemTwoView.setBackgroundColor(x_2.w(R.color.color_primary));
                    }
                    
                    // 稍后滚动列表
                    panel.handler.postDelayed(
                        new UiTask(5, this),
                        50);
                    
                    // 上下箭头切换
                    ((TextView) panel.binding.itemTenView).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_retract, 0);
                    
                } else {
                    // 收起下拉
                    panel.binding.itemOneView.setVisibility(View.GONE);      // View gone
                    panel.binding.itemTwoView.setVisibility(View.GONE);
                    panel.binding.itemThreeView.setVisibility(View.GONE);
                    // Collapsing also clears extraViewTwo's background and the root background set
                    // on expand, and restores the drop-down arrow.
                    panel.binding.extraViewTwo.setBackgroundColor(0);
                    panel.binding.rootLayout.setBackgroundResource(0);
                    ((TextView) panel.binding.itemTenView).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_drop_down, 0);
                }
            }
            case 7 -> {       // 构图线：关闭
                // Picking the option already stored does nothing, so a repeated tap posts no event
                // 201.
                if (panel.cameraSetup.getGridLine() != GridLine.NO) {
                    panel.cameraSetup.setGridLine(GridLine.NO);
                    ((TextView) panel.binding.itemTenView).setText(R.string.关闭);
                    // 选中项高亮
                    panel.binding.itemOneView.setBackgroundColor(x_2.w(R.color.color_primary));
                    // After this, exactly one of the three rows keeps the primary color, matching
                    // the highlight set on expand.
                    panel.binding.itemTwoView.setBackgroundColor(0);
                    panel.binding.itemThreeView.setBackgroundColor(0);
                    // 提交
                    var msg = new EventMessage(201);
                    // The event carries the panel's cameraSetup reference itself, not a snapshot.
                    msg.data = panel.cameraSetup;
                    EventBus.getDefault().post(msg);
                }
            }
            case 8 -> {       // 构图线：网格
                // Same guard and posting as case 7; only the text and the lit row, itemThreeView,
                // differ.
                if (panel.cameraSetup.getGridLine() != GridLine.STANDARD) {
                    panel.cameraSetup.setGridLine(GridLine.STANDARD);
                    ((TextView) panel.binding.itemTenView).setText(R.string.grid_line_standard);
                    // 选中项高亮
                    panel.binding.itemOneView.setBackgroundColor(0);
                    panel.binding.itemTwoView.setBackgroundColor(0);
                    panel.binding.itemThreeView.setBackgroundColor(x_2.w(R.color.color_primary));
                    // 提交
                    var msg = new EventMessage(201);
                    msg.data = panel.cameraSetup;
                    EventBus.getDefault().post(msg);
                }
            }
            case 9 -> {       // 构图线：对角线
                // Diagonal lights itemTwoView, as the expand branch does.
                if (panel.cameraSetup.getGridLine() != GridLine.DIAGONAL) {
                    panel.cameraSetup.setGridLine(GridLine.DIAGONAL);
                    ((TextView) panel.binding.itemTenView).setText(R.string.grid_line_diagonal);
                    // 选中项高亮
                    panel.binding.itemOneView.setBackgroundColor(0);
                    panel.binding.itemTwoView.setBackgroundColor(x_2.w(R.color.color_primary));
                    panel.binding.itemThreeView.setBackgroundColor(0);
                    // 提交
                    var msg = new EventMessage(201);
                    msg.data = panel.cameraSetup;
                    EventBus.getDefault().post(msg);
                }
            }
            case 5 -> {       //画面比例展开
                // The 16:9 row's visibility stands for the scale list's state.
                boolean wasHidden = panel.binding.itemSevenView.getVisibility() == View.GONE;
                if (wasHidden) {
                    panel.binding.itemSevenView.setVisibility(View.VISIBLE);
                    panel.binding.itemEightView.setVisibility(View.VISIBLE);
                    panel.binding.contentLayout.setBackgroundResource(R.drawable.dialog_setting_bg);
                    // 当前选中的选项染上主色
                    switch (panel.cameraSetup.getPhotoScale()) {
                        case _16_9 ->
                            panel.binding.itemSevenView.setBackgroundColor(x_2.w(R.color.color_primary));
                        case _4_3 ->
                            panel.binding.itemEightView.setBackgroundColor(x_2.w(R.color.color_primary));
                    }
                    
                    ((TextView) panel.binding.itemFiveView).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_retract, 0);
                    
                    // 稍后滚动列表
                    panel.handler.postDelayed(
                        new UiTask(4, this),
                        50);
                } else {
                    // Collapsing removes the contentLayout background set on expand and clears
                    // extraViewThree; the delayed scroll is posted only on expand.
                    panel.binding.contentLayout.setBackgroundColor(0);
                    panel.binding.itemSevenView.setVisibility(View.GONE);
                    panel.binding.itemEightView.setVisibility(View.GONE);
                    panel.binding.extraViewThree.setBackgroundColor(0);
                    panel.binding.contentLayout.setBackgroundResource(0);
                    ((TextView) panel.binding.itemFiveView).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_drop_down, 0);
                }
            }
            case 0 -> {       // 画面比例：16:9
                // The 4:3 row is disabled for 1000 ms on every tap, even when 16:9 is already set,
                // and runDelayedAction case 0 enables it again, so 4:3 cannot be tapped during
                // that second.
                panel.binding.itemEightView.setEnabled(false);
                // 1 秒后恢复 4:3 选项可用
                new Handler().postDelayed(
                    new UiTask(2, this),
                    1000);
                
                // The scale and header text change, and the event is posted, only when the scale
                // differs.
                if (panel.cameraSetup.getPhotoScale() != PhotoScale._16_9) {
                    panel.cameraSetup.setPhotoScale(PhotoScale._16_9);
                    ((TextView) panel.binding.itemFiveView).setText(R.string.scale_16_9);
                    panel.binding.itemEightView.setBackgroundColor(0);
                    panel.binding.itemSevenView.setBackgroundColor(x_2.w(R.color.color_primary));
                    // 提交
                    var msg = new EventMessage(201);
                    msg.data = panel.cameraSetup;
                    EventBus.getDefault().post(msg);
                }
            }
            case 1 -> {        // 倒数定时展开
                // Here subtitleText, the 3 s row, stands for the countdown list's state.
                boolean wasHidden = panel.binding.subtitleText.getVisibility() == View.GONE;
                CameraSetupBean bean = panel.cameraSetup;
                // Unlike cases 5 and 6, the delayed scroll below runs after both expanding and
                // collapsing; runDelayedAction case 1 scrolls to the bottom.
                if (wasHidden) {
                    panel.binding.bottomLayout.setBackgroundResource(R.drawable.dialog_setting_bg);
                    panel.binding.subtitleText.setVisibility(View.VISIBLE);
                    panel.binding.descriptionText.setVisibility(View.VISIBLE);
                    panel.binding.captionText.setVisibility(View.VISIBLE);
                    panel.binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_retract, 0);
                    // 当前选中的选项染上主色
                    switch (bean.getCountDownTime()) {
                        // THREE_SECONDS lights subtitleText, FIVE_SECONDS descriptionText and
                        // EIGHT_SECONDS captionText, matching cases 2, 3 and 4.
                        case THREE_SECONDS ->
                            panel.binding.subtitleText.setBackgroundColor(x_2.w(R.color.color_primary));
                        case FIVE_SECONDS ->
                            panel.binding.descriptionText.setBackgroundColor(x_2.w(R.color.color_primary));
                        case EIGHT_SECONDS ->
                            panel.binding.captionText.setBackgroundColor(x_2.w(R.color.color_primary));
                    }
                } else {
                    // 收回去
                    panel.binding.bottomLayout.setBackgroundResource(0);
                    panel.binding.subtitleText.setVisibility(View.GONE);
                    panel.binding.descriptionText.setVisibility(View.GONE);
                    panel.binding.captionText.setVisibility(View.GONE);
                    // 定时按钮的箭头切换
                    panel.binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_drop_down, 0);
                }
                // 稍后滚动到底部
                panel.handler.postDelayed(
                    new UiTask(3, this),
                    50);
            }
            case 2 -> {       // 倒数定时：3 秒
                // Countdown picks have no change guard: each tap rewrites the row colors and posts
                // event 201 even if the time is unchanged, and the label is the literal "3s".
                panel.binding.valueText.setText("3s");
                panel.binding.subtitleText.setBackgroundColor(x_2.w(R.color.color_primary));
                panel.binding.descriptionText.setBackgroundColor(0);
                panel.binding.captionText.setBackgroundColor(0);
                panel.cameraSetup.setCountDownTime(ManyMeCountDownTime.THREE_SECONDS);
                // 提交
                var msg = new EventMessage(201);
                msg.data = panel.cameraSetup;
                EventBus.getDefault().post(msg);
            }
            case 3 -> {       // 倒数定时：5 秒
                // Same as case 2, with the 5 s row lit and FIVE_SECONDS stored.
                panel.binding.valueText.setText("5s");
                panel.binding.subtitleText.setBackgroundColor(0);
                panel.binding.descriptionText.setBackgroundColor(x_2.w(R.color.color_primary));
                panel.binding.captionText.setBackgroundColor(0);
                panel.cameraSetup.setCountDownTime(ManyMeCountDownTime.FIVE_SECONDS);
                // 提交
                var msg = new EventMessage(201);
                msg.data = panel.cameraSetup;
                EventBus.getDefault().post(msg);
            }
            case 4 -> {       // 倒数定时：8 秒
                // Same as case 2, with the 8 s row lit and EIGHT_SECONDS stored.
                panel.binding.valueText.setText("8s");
                panel.binding.subtitleText.setBackgroundColor(0);
                panel.binding.descriptionText.setBackgroundColor(0);
                panel.binding.captionText.setBackgroundColor(x_2.w(R.color.color_primary));
                panel.cameraSetup.setCountDownTime(ManyMeCountDownTime.EIGHT_SECONDS);
                // 提交
                var msg = new EventMessage(201);
                msg.data = panel.cameraSetup;
                EventBus.getDefault().post(msg);
            }
            default -> {      // 画面比例：4:3
                // Mirror of case 0: the 16:9 row is disabled for 1000 ms and runDelayedAction's
                // default branch enables it again. Because this is the default case, any unlisted
                // action value behaves as a 4:3 pick.
                panel.binding.itemSevenView.setEnabled(false);
                // 1 秒后恢复 16:9 选项可用
                new Handler().postDelayed(
                    new UiTask(6, this),
                    1000);
                
                if (panel.cameraSetup.getPhotoScale() != PhotoScale._4_3) {
                    panel.cameraSetup.setPhotoScale(PhotoScale._4_3);
                    ((TextView) panel.binding.itemFiveView).setText(R.string.scale_4_3);
                    panel.binding.itemEightView.setBackgroundColor(x_2.w(R.color.color_primary));
                    panel.binding.itemSevenView.setBackgroundColor(0);
                    // 提交
                    var msg = new EventMessage(201);
                    msg.data = panel.cameraSetup;
                    EventBus.getDefault().post(msg);
                }
            }
        }
    }
    
    // 由 UiTask 延时调用：恢复选项可用，或滚动列表。
    public void runDelayedAction() {
        // Branches on this listener's own action: listener 0 re-enables 4:3, 1 scrolls to the
        // bottom, 5 scrolls three steps and 6 scrolls two. Every other listener, including the 4:3
        // one, re-enables 16:9.
        switch (action) {
            case 0 -> panel.binding.itemEightView.setEnabled(true);
            // Casts scrollView to ScrollView for fullScroll; FOCUS_DOWN moves to the end of its
            // content.
            case 1 -> ((ScrollView) panel.binding.scrollView).fullScroll(View.FOCUS_DOWN);
            // Three steps for the scale list opened by case 5, two for the grid-line list opened
            // by case 6.
            case 5 -> panel.binding.scrollView.scrollBy(0, itemHeightPx() * 3);
            case 6 -> panel.binding.scrollView.scrollBy(0, itemHeightPx() * 2);
            default -> panel.binding.itemSevenView.setEnabled(true);
        }
    }
}
