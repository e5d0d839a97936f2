/*
 * Handles errors from NetworkTemplateDialog.loadTemplates: the Throwable goes to c_2.l with 4,
 * then the three binding views that loadTemplates passed to x_2.c0 with View.GONE are passed back
 * with View.VISIBLE.
 */
package app.dialog;

import android.view.View;

import io.reactivex.functions.Consumer;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.x_2;
import ui.binding.ApplyPermissionBinding;

public final class TemplateErrorConsumer implements Consumer {
    public final NetworkTemplateDialog owner;
    public final int index;

    public TemplateErrorConsumer(NetworkTemplateDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void accept(Object param) {
        // Every index leads to the same onError call; param must be a Throwable, or the cast
        // throws ClassCastException.
        switch (index) {
            case 0:
                onError((Throwable) param);
                break;
            default:
                onError((Throwable) param);
                break;
        }
    }

    public final void onError(Throwable throwable) {
        if (index == 0) {
            c_2.l(4, throwable);
            ApplyPermissionBinding binding2 = owner.binding;
            x_2.c0(View.VISIBLE, binding2.iconView, binding2.titleText, binding2.cancelButton);
            return;
        }
        c_2.l(4, throwable);
        ApplyPermissionBinding binding5 = owner.binding;
        x_2.c0(View.VISIBLE, binding5.iconView, binding5.titleText, binding5.cancelButton);
    }
}
