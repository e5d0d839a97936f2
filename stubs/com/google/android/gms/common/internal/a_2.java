package com.google.android.gms.common.internal;

/**
 * Stand-in for Play services' API client (not served): the client handed to app.ui.EventListener
 * with each response; called members only.
 */
public abstract class a_2 {
    /** The client's connection state, handed back with a successful status. */
    public Object x;
    /** The adapter whose target hears a failed status. */
    public app.service.CallbackAdapter p;

    public abstract void d(Object result, Object state);
}
