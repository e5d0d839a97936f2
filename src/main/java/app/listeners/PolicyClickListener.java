/*
 * Handles the two buttons of PolicyActivity's consent screen. Index 0 stores user_confirm_policy
 * as true, opens MainActivity and closes the policy screen. Any other index leaves the screen in
 * place and shows a long Snackbar built from a string resource.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.activity.PolicyActivity;
import com.norrotro.honji.gimbal.R;

import appcompat.PreferenceStore;

public final class PolicyClickListener implements View.OnClickListener {
    public final int index;
    public final PolicyActivity activity;

                    public PolicyClickListener(PolicyActivity policyActivity, int index) {
        this.index = index;
        this.activity = policyActivity;
    }

    @Override
    public final void onClick(View view) {
        PolicyActivity policyActivity = this.activity;
        switch (this.index) {
            case 0:
                ((SharedPreferences) PreferenceStore.getInstance().preferences).edit().putBoolean("user_confirm_policy", true).apply();
                policyActivity.startActivity(new Intent(policyActivity, MainActivity.class));
                // Finishing removes the policy screen from the back stack, so Back from
                // MainActivity does not return to it.
                policyActivity.finish();
                return;
            default:
                String string = policyActivity.getString(R.string.需要您的同意才能继续提供服务);
                // Hosted by the nearest CoordinatorLayout or content frame above rootView; with
                // neither, this throws.
                Snackbar.make(policyActivity.rootView, string, Snackbar.LENGTH_LONG).show();
                return;
        }
    }
}
