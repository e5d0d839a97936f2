/*
 * Watches one of two feedback text fields and clears its error background once the user types
 * something. Index 0 watches the suggestion field (optionOne), paired with suggestionValid; any
 * other index watches the email field (optionTwo), paired with emailValid. Only onTextChanged does
 * any work.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.FeedbackActivity;
import com.norrotro.honji.gimbal.R;

import kotlin.text.StringsKt;
import ui.binding.ApplyPermissionBinding;

public final class ClearErrorWatcher implements TextWatcher {
    /**
     * 0 selects the suggestion field; every other value selects the email field.
     */
    public final int index;
    public final FeedbackActivity activity;

                    public ClearErrorWatcher(FeedbackActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.index) {
            case 0:
                if (charSequence != null) {
                    // The reset runs once for each error: the flag is cleared here, so later
                    // keystrokes skip this block until the activity sets the flag again. Blank
                    // text, such as only spaces, leaves the error background in place.
                    if (!StringsKt.isBlank(charSequence) && this.activity.suggestionValid) {
                        ApplyPermissionBinding applyPermissionBinding = this.activity.binding;
                        if (applyPermissionBinding == null) {
                            // Without a binding this path throws instead of changing the
                            // background.
                            x_2.f0("binding");
                            throw null;
                        }
                        ((EditText) applyPermissionBinding.optionOne).setBackgroundResource(R.drawable.white_r5_bg);
                        this.activity.suggestionValid = false;
                        break;
                    }
                }
                break;
            default:
                if (charSequence != null) {
                    // Same rule as case 0, applied to the email field and its own flag.
                    if (!StringsKt.isBlank(charSequence) && this.activity.emailValid) {
                        ApplyPermissionBinding applyPermissionBinding2 = this.activity.binding;
                        if (applyPermissionBinding2 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((EditText) applyPermissionBinding2.optionTwo).setBackgroundResource(R.drawable.white_r5_bg);
                        this.activity.emailValid = false;
                        break;
                    }
                }
                break;
        }
    }
}
