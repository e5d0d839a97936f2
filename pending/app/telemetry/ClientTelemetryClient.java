/*
 * API client that sends TelemetryRecord objects to a remote service. A static API descriptor is
 * built once when the class loads, and each send wraps the record in a call that is submitted
 * through the ApiClientBase machinery.
 */
package app.telemetry;

import cast.ClientBuilder;

import android.content.Context;
import android.support.v4.media.session.u_2;

import app.api.ApiClientBase;
import app.api.ApiSettings;
import app.api.ClientOptions;

import app.ui.CallBuilder;

import app.service.TelemetryRecord;

import app.task.CompletionTask;

public final class ClientTelemetryClient extends ApiClientBase {
    public static final u_2 API;

    static {
        app.intents.IntentFactory intentFactory = new app.intents.IntentFactory(3);
        ClientBuilder clientBuilder = new ClientBuilder(3);

        API = new u_2("ClientTelemetry.API", clientBuilder, intentFactory);
    }


    /**
     * The call declares only the primary telemetry feature, turns auto-resolve off and wraps the
     * request in a TaggedHandler with tag 15. It is then passed to submitCall with 2 as the first
     * argument.
     */
    public final CompletionTask sendRequest(TelemetryRecord request) {
        CallBuilder callBuilder = new CallBuilder();
        callBuilder.features = new app.features.ItemParcel[]{app.featureset.TelemetryFeatures.primaryFeature};
        callBuilder.autoResolve = false;
        callBuilder.handler = new app.player.TaggedHandler(15, request);
        return submitCall(2, callBuilder.build());
    }

    public ClientTelemetryClient(Context context, u_2 api, ClientOptions settings, ApiSettings callbacks) {
        super(context, api, settings, callbacks);
    }
}
