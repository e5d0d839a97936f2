/*
 * Reacts to a dialog closing on one of two screens, with kind deciding how owner is cast. Kind 0
 * expects a FeedbackActivity: it posts a UiTask to the feedback popup's handler and then blocks
 * cancelling of the popup. Any other kind expects a SearchActivity and records that the dialog
 * closed. If no connection is under way, it then clears the row selection, posts a SwitchRunnable
 * to the loading dialog and restarts scanning; if a connection is under way, it marks the chosen
 * row as connecting instead.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.click.DelayedScanTask;
import app.dialog.ConnectLoadingDialog;
import app.dialog.FeedbackCommitDialog;
import app.ui3.DeviceListAdapter;

import base.BaseActivity;
import app.events.SwitchRunnable;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.FeedbackActivity;
import com.norrotro.honji.activity.SearchActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceEntity;

import java.util.ArrayList;

public final class DismissListener2 implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Declared as BaseActivity but cast to FeedbackActivity or SearchActivity according to kind; a
     * mismatched pair fails with ClassCastException at the cast.
     */
    public final BaseActivity owner;

    public DismissListener2(BaseActivity obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.owner;
                x_2.j(feedbackActivity, "this$0");
                FeedbackCommitDialog popup = feedbackActivity.getPopup();
                popup.getClass();
                // A UiTask with kind 8 is posted to the popup's own handler rather than run
                // inline. The popup is then made non-cancelable for its next showing.
                popup.handler.post(new UiTask(8, popup));
                feedbackActivity.getPopup().setCancelable(false);
                feedbackActivity.getPopup().setCanceledOnTouchOutside(false);
                return;
            default:
                SearchActivity searchActivity = (SearchActivity) this.owner;
                int i2 = SearchActivity.CLASS_INIT;
                x_2.j(searchActivity, "this$0");
                // Set before the isConnecting test, so the flag is true whichever path follows.
                searchActivity.dialogDismissed = true;
                if (!searchActivity.isConnecting) {
                    DeviceListAdapter deviceListAdapter = searchActivity.adapter;
                    if (deviceListAdapter == null) {
                        x_2.f0("adapter");
                        throw null;
                    }
                    // -1 leaves no row selected. The notifyDataSetChanged call a few lines down
                    // redraws every row, including those that notifyItemChanged(-1) does not name.
                    deviceListAdapter.selectedPosition = -1;
                    deviceListAdapter.connecting = false;
                    deviceListAdapter.notifyItemChanged(-1);
                    RecyclerView.Adapter albumAdapter = searchActivity.adapter;
                    if (albumAdapter == null) {
                        x_2.f0("adapter");
                        throw null;
                    }
                    albumAdapter.notifyDataSetChanged();
                    ConnectLoadingDialog loadingDialog = searchActivity.getLoadingDialog();
                    String string = searchActivity.getString(R.string.无);
                    // The change is posted to the dialog's main handler as a SwitchRunnable
                    // carrying 20 and the string resource, rather than being applied to the dialog
                    // directly.
                    loadingDialog.mainHandler.post(new SwitchRunnable(loadingDialog, 20, string));
                    searchActivity.getLoadingDialog().setCancelable(false);
                    searchActivity.getLoadingDialog().setCanceledOnTouchOutside(false);
                    ArrayList<DeviceEntity> arrayList = searchActivity.deviceList;
                    // Each device's destroy timer is resumed before scanning restarts; an empty
                    // list goes straight on to the handler.
                    for (DeviceEntity deviceEntity : arrayList) {
                        deviceEntity.resumeDestroyTimer();
                    }
                    Handler handler = searchActivity.handler;
                    if (handler != null) {
                        // The scan runnable is queued at once and scanStopped is cleared. A
                        // DelayedScanTask of kind 4 is then queued on the same handler for 1000 ms
                        // later.
                        handler.post(searchActivity.scanRunnable);
                        searchActivity.scanStopped = false;
                        Handler handler2 = searchActivity.handler;
                        if (handler2 != null) {
                            handler2.postDelayed(new DelayedScanTask(4), 1000L);
                            return;
                        }
                        x_2.f0("mHandler");
                        throw null;
                    }
                    x_2.f0("mHandler");
                    throw null;
                }
                // Still connecting: the adapter takes the activity's selectedPosition with
                // connecting set to true, and only that row is redrawn. Scanning is left as it
                // was.
                DeviceListAdapter deviceListAdapter2 = searchActivity.adapter;
                if (deviceListAdapter2 == null) {
                    x_2.f0("adapter");
                    throw null;
                }
                deviceListAdapter2.selectedPosition = searchActivity.selectedPosition;
                deviceListAdapter2.connecting = true;
                deviceListAdapter2.notifyItemChanged(searchActivity.selectedPosition);
                return;
        }
    }
}
