/*
 * Configures a binder-based client for the cast service interface. The overrides supply a fixed
 * number, the feature list, the interface descriptor and the bind action. Once connected, i turns
 * the binder into the DialogController that sends calls, and StringArrayRequest casts the result
 * of m() to that same type.
 */
package cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.service.AccountScopeRequest;
import app.ui.ConnectionCallback;
import app.ui.ResultListener;

import castsdk.CastFeatures;

import feature.ItemParcel;

public final class CastServiceClient extends com.google.android.gms.common.internal.a_2 {
    @Override
    public final int c() {
        return 12451000;
    }

    @Override
    public final ItemParcel[] j() {
        // Every feature in this list is declared by this client, not only the request feature used
        // by CastApiClient.
        return CastFeatures.ALL_FEATURES;
    }

    @Override
    public final String n() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String o() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final boolean u() {
        return true;
    }

    public CastServiceClient(Context context, Looper looper, int i, AccountScopeRequest accountScopeRequest, ConnectionCallback connectionCallback, ResultListener resultListener) {
        super(context, looper, i, accountScopeRequest, connectionCallback, resultListener);
    }

    /**
     * A null binder yields null. queryLocalInterface returns the implementation directly when the
     * service lives in this process. Otherwise the binder is wrapped in a new DialogController
     * proxy under the same descriptor string that n() returns.
     */
    @Override
    public final IInterface i(IBinder iBinder) {
        DialogController dialogController;
        if (iBinder == null) {
            dialogController = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
            if (queryLocalInterface instanceof DialogController) {
                dialogController = (DialogController) queryLocalInterface;
            } else {
                dialogController = new DialogController(iBinder, "com.google.android.gms.cast.internal.ICastService", 1);
            }
        }
        return dialogController;
    }
}
