/*
 * Shows a dialog with a Bluetooth row, a location row and a close button, marking each row with a
 * checked or unchecked icon that reflects the Bluetooth adapter and the location service state.
 * The constructor inflates and checks the layout, attaches SettingsOpenListener instances with
 * indices 0, 1 and 2, and paints the icons once. Each time the window regains focus, the icons are
 * repainted and one delayed task is queued on the shared handler. Calling dismiss clears that
 * handler before closing.
 */
package app.dialog;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.h_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;

import appcompat.CameraBinding;
import base.CancelableDialog;
import androidx.viewbinding.ViewBindings;

public final class BluetoothLocationDialog extends CancelableDialog {

    public BluetoothLocationCallback callback;
    /**
     * Kept public for SettingsOpenListener, which starts the settings activities through it.
     */
    public final Context context;
    /**
     * The no-argument Handler binds to the constructing thread's looper. It holds the task queued
     * in onWindowFocusChanged. Every clear removes all of its callbacks and messages, so it must
     * not carry unrelated work.
     */
    public final Handler handler;
    public final CameraBinding binding;
    public final LocationManager locationManager;

    public BluetoothLocationDialog(Context context) {
        super(context);
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_open_bluetooth_location_setting, null, false);
        // i is set before each lookup, so a null result leaves it on that view's ID for the
        // exception below. All five checks must pass before the final fields are assigned.
        int i = R.id.bluetooth_tv;
        TextView tv_bluetooth = (TextView) ViewBindings.findChildViewById(inflate, R.id.bluetooth_tv);
        if (tv_bluetooth != null) {
            i = R.id.close_btn;
            ImageButton closeBtn = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.close_btn);
            if (closeBtn != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = R.id.location_tv;
                TextView tv_location = (TextView) ViewBindings.findChildViewById(inflate, R.id.location_tv);
                if (tv_location != null) {
                    i = R.id.system_ui_img;
                    ImageView systemUIImg = (ImageView) ViewBindings.findChildViewById(inflate, R.id.system_ui_img);
                    if (systemUIImg != null) {
                        i = R.id.title_tv;
                        TextView tv_title = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_tv);
                        if (tv_title != null) {
                            binding = new CameraBinding(constraintLayout, tv_bluetooth, closeBtn, constraintLayout, tv_location, systemUIImg, tv_title, 9);
                            // Width -1 is MATCH_PARENT. The height and the side margins come from
                            // x_2.p applied to 400 and 8, cast to int.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, (int) x_2.p(400.0f));
                            layoutParams.leftMargin = (int) x_2.p(8.0f);
                            layoutParams.rightMargin = (int) x_2.p(8.0f);
                            setContentView(binding.getRoot(), layoutParams);
                            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                            this.handler = new Handler();

                            // Dereferencing the application instance makes a null instance fail
                            // here with NullPointerException before the static adapter is read.
                            MyApplication.instance.getClass();

                            // Checked icon when the adapter is on, unchecked otherwise.
                            // onWindowFocusChanged repeats this mapping, so change both together.
                            if (MyApplication.bluetoothAdapter.isEnabled()) {
                                ((TextView)this.binding.bluetoothTv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_system_setting_checked, 0, 0, 0);
                            } else {
                                ((TextView)this.binding.bluetoothTv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_system_setting_unchecked, 0, 0, 0);
                            }
                            if (this.locationManager.isLocationEnabled()) {
                                ((TextView)this.binding.locationTv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_system_setting_checked, 0, 0, 0);
                            } else {
                                ((TextView)this.binding.locationTv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_system_setting_unchecked, 0, 0, 0);
                            }
                            ((TextView)this.binding.bluetoothTv).setOnClickListener(new SettingsOpenListener(this, 0));
                            ((TextView)this.binding.locationTv).setOnClickListener(new SettingsOpenListener(this, 1));
                            ((ImageButton)this.binding.closeBtn).setOnClickListener(new SettingsOpenListener(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        // Carries the resource name of the first missing view, for example one ending in
        // id/close_btn.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void dismiss() {
        // Cleared first so the delayed task queued on focus cannot run after the dialog has
        // closed.
        this.handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Only a focus gain repaints, which covers returning from a settings screen opened by one
        // of the rows.
        if (z) {

            MyApplication.instance.getClass();

            if (MyApplication.bluetoothAdapter.isEnabled()) {
                ((TextView)this.binding.bluetoothTv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_system_setting_checked, 0, 0, 0);
            } else {
                ((TextView)this.binding.bluetoothTv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_system_setting_unchecked, 0, 0, 0);
            }
            if (this.locationManager.isLocationEnabled()) {
                ((TextView)this.binding.locationTv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_system_setting_checked, 0, 0, 0);
            } else {
                ((TextView)this.binding.locationTv).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_system_setting_unchecked, 0, 0, 0);
            }
            Handler handler = this.handler;

            // Clearing before posting keeps at most one task pending, so repeated focus gains
            // restart the 2000 ms wait instead of stacking tasks.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new h_2(28, this), 2000L);
        }
    }
}
