/*
 * When a SearchActivity dialog is shown, removes the queued scan and pauses the destroy timer of
 * each device in deviceList, so neither the scan runnable nor those timers advance while the
 * dialog is open.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.SearchActivity;
import com.norrotro.honji.model.DeviceEntity;

import java.util.ArrayList;

public final class SearchShowListener implements DialogInterface.OnShowListener {
    public final SearchActivity activity;

                    public SearchShowListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int mode = SearchActivity.CLASS_INIT;
        SearchActivity searchActivity = this.activity;
        x_2.j(searchActivity, "this$0");
        Handler handler = searchActivity.handler;
        // A null handler ends in an exception before any timer is paused.
        if (handler == null) {
            x_2.f0("mHandler");
            throw null;
        }
        // removeCallbacks drops only a queued scanRunnable; it does not stop a scan that is
        // already running.
        handler.removeCallbacks(searchActivity.scanRunnable);
        for (DeviceEntity entity : (ArrayList<DeviceEntity>) searchActivity.deviceList) {
            entity.pauseDestroyTimer();
        }
    }
}
