/*
 * Stand-in for Play services' BaseGmsClient (not served): the scopes (x), the connection-failed
 * listener holder (p), the remote-service request d(accountAccessor, scopes) and the service
 * interface m(), as CallbackAdapter, EventListener and the Cast roles use them. No Play services
 * run here, so d only records the request.
 */
package com.google.android.gms.common.internal;

public abstract class a_2 {
    public Object x;
    public Listener p;
    public Object lastAccountAccessor;
    public Object lastScopes;

    public void d(Object accountAccessor, Object scopes) {
        this.lastAccountAccessor = accountAccessor;
        this.lastScopes = scopes;
    }

    public abstract Object m();

    /** Holds the listener told when the connection fails. */
    public static final class Listener {
        public final Object target;

        public Listener(Object target) {
            this.target = target;
        }
    }
}
