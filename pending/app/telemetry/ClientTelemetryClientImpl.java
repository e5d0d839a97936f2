/*
 * Binder-based connection to the client telemetry service. It supplies the service interface name
 * and the start action, turns the IBinder it receives into a TelemetryServiceProxy, and passes the
 * configured API name in a Bundle.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.ui.ConnectedListener;
import app.ui.ResultListener;

import app.service.AccountScopeRequest;
import app.service.TelemetryOptions;

public final class ClientTelemetryClientImpl extends com.google.android.gms.common.internal.a_2 {
    public final TelemetryOptions telemetryOptions;


    public ClientTelemetryClientImpl(Context context, Looper looper, AccountScopeRequest accountScopeRequest, TelemetryOptions telemetryOptions, ConnectedListener connectionCallbacks, ResultListener connectionFailedListener) {
        super(context, looper, 270, accountScopeRequest, connectionCallbacks, connectionFailedListener);
        this.telemetryOptions = telemetryOptions;
    }


    @Override
    public final int c() {
        return 203400000;
    }


    @Override
    public final IInterface i(IBinder iBinder) {
        // A null binder yields null. Otherwise, queryLocalInterface with the descriptor returns
        // any same-process object; that object is reused if it is a TelemetryServiceProxy, and any
        // other result is replaced by a new proxy wrapping the binder.
        TelemetryServiceProxy service = null;
        if (iBinder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");

            service = queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);

        }
        return service;
    }


    @Override
    public final app.features.ItemParcel[] j() {
        // Returns the shared static feature array itself, not a copy.
        return app.featureset.TelemetryFeatures.allFeatures;
    }


    @Override
    public final Bundle l() {
        TelemetryOptions options = telemetryOptions;

        // Calling getClass on the options throws NullPointerException when no options were
        // supplied, before any Bundle is built.
        options.getClass();
        Bundle bundle = new Bundle();
        String apiName = options.apiName;

        // The api key is written only when an API name is set, so an unset name yields an empty
        // Bundle.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }


    @Override
    public final String n() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }


    @Override
    public final String o() {
        return "com.google.android.gms.common.telemetry.service.START";
    }


    @Override
    public final boolean p() {
        return true;
    }
}
