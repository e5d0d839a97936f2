/*
 * Stand-in for Play services' ConnectionCallbacks (not served): told when the connection is
 * suspended, with the cause (cast.UiTask kind 1).
 */
package app.ui;

public interface ConnectionClient {
    void onSuspended(int cause);
}
