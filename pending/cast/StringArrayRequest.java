/*
 * Sends a string array to the cast service when onEvent is called with a connected client and a
 * completion source. Kind 0 sends transaction 6 with a callback in slot 1, and any other kind
 * sends transaction 7 with slot 2. In both branches the callback carrying the source is written
 * before the strings, so the receiving side must read the parcel in that order.
 */
package cast;

import android.os.Parcel;

import app.task.CompletionSource;
import app.ui.EventListener;

public final class StringArrayRequest implements EventListener {
    public final int kind;
    public final String[] strings;

    public StringArrayRequest(CastApiClient castApiClient, String[] strArr, int i) {
        this.kind = i;
        this.strings = strArr;
    }

    @Override
    public final void onEvent(com.google.android.gms.common.internal.a_2 client, Object obj) {
        switch (this.kind) {
            case 0:
                CompletionSource source = (CompletionSource) obj;
                CastServiceClient castServiceClient = (CastServiceClient) client;
                // The slot number, 1 here and 2 in the other branch, is stored in the callback
                // alongside the source.
                BundleCallback bundleCallback = new BundleCallback(source, 1);
                DialogController dialogController = (DialogController) castServiceClient.m();
                Parcel parcel = dialogController.obtainData();
                com.google.android.gms.internal.cast.u_2.d(parcel, bundleCallback);
                parcel.writeStringArray(this.strings);
                dialogController.send(parcel, 6);
                return;
            default:
                CompletionSource source2 = (CompletionSource) obj;
                CastServiceClient castServiceClient2 = (CastServiceClient) client;
                BundleCallback bundleCallback2 = new BundleCallback(source2, 2);
                DialogController dialogController2 = (DialogController) castServiceClient2.m();
                Parcel parcel2 = dialogController2.obtainData();
                com.google.android.gms.internal.cast.u_2.d(parcel2, bundleCallback2);
                parcel2.writeStringArray(this.strings);
                dialogController2.send(parcel2, 7);
                return;
        }
    }
}
