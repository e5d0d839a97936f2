/*
 * Handles selection in one of two FeedbackActivity spinners, chosen by index: 0 is the device type
 * spinner and any other value is the product aspect spinner. The first selection restores the
 * spinner's normal background. Every selection tells the matching SpinnerAdapter which row is
 * selected and records the choice on the activity: the item text for device type, the position for
 * product aspect.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.FeedbackActivity;
import com.norrotro.honji.gimbal.R;

import app.ui3.SpinnerAdapter;
import ui.binding.ApplyPermissionBinding;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int index;
    public final FeedbackActivity activity;

                    public SpinnerSelectListener(FeedbackActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.index) {
            case 0:
                // currentText is empty until the first selection, so the background is reset to
                // custom_spinner_style only then; later selections skip this block.
                if (this.activity.currentText.length() == 0) {
                    FeedbackActivity feedbackActivity = this.activity;
                    ApplyPermissionBinding applyPermissionBinding = feedbackActivity.binding;
                    if (applyPermissionBinding == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((Spinner) applyPermissionBinding.optionFour).setBackgroundResource(R.drawable.custom_spinner_style);
                }
                SpinnerAdapter spinnerAdapter = this.activity.deviceTypeAdapter;
                if (spinnerAdapter == null) {
                    x_2.f0("deviceTypeAdapter");
                    throw null;
                }
                spinnerAdapter.selectedPosition = position;
                // notifyDataSetChanged rebinds every row, so the previously selected row and the
                // new one both redraw.
                spinnerAdapter.notifyDataSetChanged();
                // When adapterView is null the stored text is the string "null". That string is
                // not empty, so the background reset above will not run again.
                this.activity.currentText = String.valueOf(adapterView != null ? adapterView.getItemAtPosition(position) : null);
                return;
            default:
                // -1 means no product aspect has been chosen yet. After the first selection
                // selectedIndex holds a position of 0 or more, so this reset runs once.
                if (this.activity.selectedIndex == -1) {
                    FeedbackActivity feedbackActivity3 = this.activity;
                    ApplyPermissionBinding applyPermissionBinding2 = feedbackActivity3.binding;
                    if (applyPermissionBinding2 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((Spinner) applyPermissionBinding2.optionFive).setBackgroundResource(R.drawable.custom_spinner_style);
                }
                SpinnerAdapter spinnerAdapter2 = this.activity.productAspectAdapter;
                if (spinnerAdapter2 == null) {
                    x_2.f0("productAspectAdapter");
                    throw null;
                }
                spinnerAdapter2.selectedPosition = position;
                spinnerAdapter2.notifyDataSetChanged();
                this.activity.selectedIndex = position;
                return;
        }
    }
}
