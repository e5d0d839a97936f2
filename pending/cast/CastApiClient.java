/*
 * Exposes a cast API client whose shared API descriptor is built once, when the class loads, from
 * a client factory and an intent factory. startRequest wraps a string array in a request that
 * declares the cast request feature and turns off automatic resolution. It then runs that request
 * through the inherited execute with 0 and returns the resulting task.
 */
package cast;

import android.content.Context;

import api.ApiClient;
import api.ApiSettings;
import api.ClientOptions;

import app.task.CompletionTask;
import app.ui.RequestBuilder;

import castsdk.CastFeatures;

import factory.IntentFactory;

import feature.ItemParcel;

public final class CastApiClient extends ApiClient {
    public static final android.support.v4.media.session.u_2 API;

    static {
        // Both factories are built here so the descriptor is complete before any client can read
        // API.
        IntentFactory intentFactory = new IntentFactory(3);
        ClientFactory clientFactory = new ClientFactory(0);
        API = new android.support.v4.media.session.u_2("CastApi.API", clientFactory, intentFactory);
    }

    public final CompletionTask startRequest(String[] strArr) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.call = new MultiTaskHolder(this, 0, strArr);
        requestBuilder.features = new ItemParcel[]{CastFeatures.REQUEST_FEATURE};
        requestBuilder.autoResolve = false;
        requestBuilder.methodKey = 8425;
        return execute(0, requestBuilder.build());
    }

    public CastApiClient(Context context, android.support.v4.media.session.u_2 api, ClientOptions options, ApiSettings settings) {
        super(context, api, options, settings);
    }
}
