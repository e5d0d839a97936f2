/*
 * Runs one of three deferred steps for SearchActivity, chosen by index. Index 0 scrolls the device
 * list to the top and moves the selected device there. Index 1 closes the screen and posts
 * EventMessage 116 on the default EventBus. Any other index copies the selection into the adapter,
 * clears its connecting flag, makes the loading dialog cancelable and, if pendingClose is set,
 * posts UiTask 7 to the dialog's main handler. Each step reads state on the activity, so binding
 * and adapter must be set before it runs.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.SearchActivity;
import com.norrotro.honji.model.DeviceEntity;
import com.norrotro.honji.model.EventMessage;

import java.util.List;

import app.dialog.ConnectLoadingDialog;
import app.ui3.DeviceListAdapter;
import ui.binding.MediaInfoDialog;

public final class SearchRunnable implements Runnable {
    public final int index;
    public final SearchActivity activity;

                    public SearchRunnable(SearchActivity searchActivity, int index) {
        this.index = index;
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        SearchActivity searchActivity = this.activity;
        switch (this.index) {
            case 0:
                int mode = SearchActivity.CLASS_INIT;
                x_2.j(searchActivity, "this$0");
                MediaInfoDialog mediaInfoDialog = searchActivity.binding;
                if (mediaInfoDialog != null) {
                    ((RecyclerView) mediaInfoDialog.fpsText).scrollToPosition(0);
                    DeviceListAdapter deviceListAdapter = searchActivity.adapter;
                    if (deviceListAdapter == null) {
                        x_2.f0("adapter");
                        throw null;
                    }
                    // A negative selectedPosition, or one at or past the list size, leaves the list
                    // unchanged.
                    int position = searchActivity.selectedPosition;
                    if (position >= 0) {
                        // This is the adapter's own device list, changed in place, so the adapter
                        // sees the new order directly.
                        List list = deviceListAdapter.devices;
                        if (position < list.size()) {
                            // Move the selected device to the top of the list
                            list.add(0, (DeviceEntity) list.remove(position));
                            // Removing index 3 and inserting it at 0 shifts items 0 to 2 down by
                            // one, so the change is reported as a move.
                            deviceListAdapter.notifyItemMoved(position, 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                x_2.f0("binding");
                throw null;
            case 1:
                int mode2 = SearchActivity.CLASS_INIT;
                x_2.j(searchActivity, "this$0");
                searchActivity.finish();
                // finish only schedules the close, so this post still runs during the same call.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(116));
                return;
            default:
                int mode3 = SearchActivity.CLASS_INIT;
                x_2.j(searchActivity, "this$0");
                DeviceListAdapter deviceListAdapter2 = searchActivity.adapter;
                if (deviceListAdapter2 != null) {
                    int position2 = searchActivity.selectedPosition;
                    // The activity's selection is copied into the adapter and connecting is
                    // cleared, then only that row is rebound so it shows the new state.
                    deviceListAdapter2.selectedPosition = position2;
                    deviceListAdapter2.connecting = false;
                    deviceListAdapter2.notifyItemChanged(position2);
                    // Back and touches outside the loading dialog can dismiss it from this point
                    // on.
                    searchActivity.getLoadingDialog().setCancelable(true);
                    searchActivity.getLoadingDialog().setCanceledOnTouchOutside(true);
                    // pendingClose is cleared before the task is posted, so running this step
                    // again does not post a second one unless the flag is set again.
                    if (searchActivity.pendingClose) {
                        searchActivity.pendingClose = false;
                        ConnectLoadingDialog loadingDialog = searchActivity.getLoadingDialog();
                        loadingDialog.mainHandler.post(new UiTask(7, loadingDialog));
                        return;
                    }
                    return;
                }
                // A missing adapter ends in an exception before any dialog change.
                x_2.f0("adapter");
                throw null;
        }
    }
}
