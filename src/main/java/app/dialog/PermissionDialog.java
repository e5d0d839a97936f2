/*
 * Shows a dialog of permission switches in one of two sets: camera, microphone and storage, or
 * Bluetooth and location. Each constructor fixes the set and the dialog height, fills the switches
 * from XXPermissions.isGranted and only then attaches listeners. onWindowFocusChanged reads the
 * grants again whenever focus comes back. The listener classes receive this dialog and an index
 * saying which switch or button fired.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.constraintlayout.widget.Group;

import base.CancelableDialog;

import com.google.android.gms.internal.cast.x_2;
import com.hjq.permissions.XXPermissions;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.PermissionDefine;

import ui.binding.ApplyPermissionBinding;

public final class PermissionDialog extends CancelableDialog {
    public final ApplyPermissionBinding binding;
    public final Context context;
    /**
     * True selects the camera, microphone and storage set; false selects Bluetooth and location.
     */
    public final boolean cameraPermissions;
    /**
     * True only through the MainActivity constructor; it hides the optionFive group.
     */
    public final boolean launchedFromMain;
    /**
     * Neither constructor assigns it.
     */
    public PermissionDialogListener listener;

    public PermissionDialog(Context context, boolean cameraPermissions) {
        super(context);
        this.launchedFromMain = false;
        this.context = context;
        this.cameraPermissions = cameraPermissions;
        this.binding = ApplyPermissionBinding.inflate(LayoutInflater.from(context));
        // Full width with side margins of x_2.p(8); this dialog is x_2.p(400) tall, the
        // MainActivity one x_2.p(280).
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, (int) x_2.p(400.0f));
        params.leftMargin = (int) x_2.p(8.0f);
        params.rightMargin = (int) x_2.p(8.0f);
        this.setContentView(this.binding.getRootLayout(), params);
        // An outside tap does not cancel the dialog.
        this.setCanceledOnTouchOutside(false);
        // Refresh runs before bindListeners, so the setChecked calls it makes reach no change
        // listener yet.
        this.refreshPermissionState();
        this.bindListeners();
    }

    public PermissionDialog(MainActivity mainActivity) {
        super(mainActivity);
        this.context = mainActivity;
        // This entry always shows the camera set and marks itself as launched from main.
        this.cameraPermissions = true;
        this.launchedFromMain = true;
        this.binding = ApplyPermissionBinding.inflate(LayoutInflater.from(mainActivity));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, (int) x_2.p(280.0f));
        params.leftMargin = (int) x_2.p(8.0f);
        params.rightMargin = (int) x_2.p(8.0f);
        this.setContentView(this.binding.getRootLayout(), params);
        this.setCanceledOnTouchOutside(false);
        this.refreshPermissionState();
        this.bindListeners();
    }

    /**
     * Each switch gets its change and touch listener with the same index: 0 for optionOne, 1 for
     * optionFour, 2 for groupTwo. The confirm button optionSix uses PermissionConfirmListener
     * index 0 and cancel uses index 1.
     */
    public final void bindListeners() {
        final ApplyPermissionBinding binding = this.binding;
        ((Switch)binding.optionOne).setOnCheckedChangeListener(new PermissionSwitchListener(this, 0));
        ((Switch)binding.optionOne).setOnTouchListener(new PermissionTouchListener(this, 0));
        ((Switch)binding.optionFour).setOnCheckedChangeListener(new PermissionSwitchListener(this, 1));
        ((Switch)binding.optionFour).setOnTouchListener(new PermissionTouchListener(this, 1));
        ((Switch)binding.groupTwo).setOnCheckedChangeListener(new PermissionSwitchListener(this, 2));
        ((Switch)binding.groupTwo).setOnTouchListener(new PermissionTouchListener(this, 2));
        ((Button)binding.optionSix).setOnClickListener(new PermissionConfirmListener(this, 0));
        binding.cancelButton.setOnClickListener(new PermissionConfirmListener(this, 1));
    }

    public final void refreshPermissionState() {
        final ApplyPermissionBinding binding = this.binding;
        ((Group)binding.groupOne).setVisibility(this.cameraPermissions ? View.VISIBLE : View.GONE);
        ((Group)binding.optionFive).setVisibility(this.launchedFromMain ? View.GONE : View.VISIBLE);
        // In camera mode the texts and both icons are replaced with the camera and microphone
        // resources; otherwise the layout's own texts stay.
        final boolean cameraPermissions = this.cameraPermissions;
        if (cameraPermissions) {
            binding.explainText.setText(R.string.摄像头权限);
            binding.titleText.setText(R.string.用于调用摄像头拍摄);
            binding.iconView.setImageResource(R.drawable.ic_permission_camera);
            binding.permissionTextTwo.setText(R.string.麦克风权限);
            binding.permissionText.setText(R.string.用于声音的录制);
            ((ImageView)binding.optionThree).setImageResource(R.drawable.ic_permission_mic);
        }
        final Context context = this.context;
        if (cameraPermissions) {
            // A granted permission locks its switch on by making it non-clickable, and a missing
            // one shows unchecked; for example, camera granted and audio denied leaves optionOne
            // locked on and optionFour off and clickable.
            if (XXPermissions.isGranted(context, PermissionDefine.getCamera())) {
                ((Switch)binding.optionOne).setChecked(true);
                ((Switch)binding.optionOne).setClickable(false);
            }
            else {
                ((Switch)binding.optionOne).setChecked(false);
            }
            if (XXPermissions.isGranted(context, PermissionDefine.getRecordAudio())) {
                ((Switch)binding.optionFour).setChecked(true);
                ((Switch)binding.optionFour).setClickable(false);
            }
            else {
                ((Switch)binding.optionFour).setChecked(false);
            }
            if (XXPermissions.isGranted(context, PermissionDefine.getStorage())) {
                ((Switch)binding.groupTwo).setChecked(true);
                ((Switch)binding.groupTwo).setClickable(false);
            }
            else {
                ((Switch)binding.groupTwo).setChecked(false);
            }
        }
        else {
            // No Bluetooth permission to request counts as granted
            if (PermissionDefine.getBluetooth() == null || XXPermissions.isGranted(context, PermissionDefine.getBluetooth())) {
                ((Switch)binding.optionOne).setChecked(true);
                ((Switch)binding.optionOne).setClickable(false);
            }
            // Unlike the camera set, a denied Bluetooth or location permission leaves its switch
            // as it was rather than unchecking it, and the storage switch is not touched.
            if (XXPermissions.isGranted(context, PermissionDefine.getLocation())) {
                ((Switch)binding.optionFour).setChecked(true);
                ((Switch)binding.optionFour).setClickable(false);
            }
        }
    }

    /**
     * On each focus gain the grants are read again and granted switches are turned on, never off,
     * with clickability left alone. Listeners are attached by now, so a switch that goes from off
     * to on fires its PermissionSwitchListener.
     */
    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            final boolean cameraPermissions = this.cameraPermissions;
            final ApplyPermissionBinding binding = this.binding;
            final Context context = this.context;
            if (cameraPermissions) {
                if (XXPermissions.isGranted(context, PermissionDefine.getCamera())) {
                    ((Switch)binding.optionOne).setChecked(true);
                }
                if (XXPermissions.isGranted(context, PermissionDefine.getRecordAudio())) {
                    ((Switch)binding.optionFour).setChecked(true);
                }
                if (XXPermissions.isGranted(context, PermissionDefine.getStorage())) {
                    ((Switch)binding.groupTwo).setChecked(true);
                }
            }
            else {
                if (PermissionDefine.getBluetooth() == null || XXPermissions.isGranted(context, PermissionDefine.getBluetooth())) {
                    ((Switch)binding.optionOne).setChecked(true);
                }
                if (XXPermissions.isGranted(context, PermissionDefine.getLocation())) {
                    ((Switch)binding.optionFour).setChecked(true);
                }
            }
        }
    }
}
