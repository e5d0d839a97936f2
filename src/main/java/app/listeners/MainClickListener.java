/*
 * Sends clicks on MainActivity's tab buttons to switchTab with the clicked view's id. Index 1 puts
 * one tab behind the storage permission: it first disables a button, and without the permission it
 * shows PermissionDialog instead of switching. Index 0 and any other index switch at once.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.hjq.permissions.XXPermissions;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.model.PermissionDefine;
import com.norrotro.honji.view.CustomImageButton;

import app.dialog.PermissionDialog;
import callbacks.PermissionDialogActionHandler;

public final class MainClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

                    public MainClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0:
                x_2.j(mainActivity, "this$0");
                x_2.g(view);
                mainActivity.switchTab(view.getId());
                return;
            case 1:
                x_2.j(mainActivity, "this$0");
                ((CustomImageButton) mainActivity.binding.e).setEnabled(false);
                mainActivity.handler.postDelayed(new androidx.activity.d_2(29, mainActivity), 300L);
                boolean isGranted = XXPermissions.isGranted(mainActivity, new String[][]{PermissionDefine.getStorage()});
                if (!isGranted) {
                    PermissionDialog permissionDialog = new PermissionDialog(mainActivity);
                    // No switch happens on this path. The branch returns after showing the dialog,
                    // and the clicked view goes to the handler together with code 16.
                    permissionDialog.listener = new PermissionDialogActionHandler(mainActivity, 16, view);
                    permissionDialog.show();
                    return;
                }
                x_2.g(view);
                mainActivity.switchTab(view.getId());
                return;
            default:
                x_2.j(mainActivity, "this$0");
                x_2.g(view);
                mainActivity.switchTab(view.getId());
                return;
        }
    }
}
