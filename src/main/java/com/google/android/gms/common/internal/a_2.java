package com.google.android.gms.common.internal;

/**
 * A client of a Google Play services API, as handed to app.ui.EventListener with each response.
 */
public abstract class a_2 {
    /** The client's connection state, handed back with a successful status. */
    public Object x;
    /** The adapter whose target hears a failed status. */
    public app.service.CallbackAdapter p;

    public abstract void d(Object result, Object state);
}
