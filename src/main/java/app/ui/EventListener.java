/*
 * Callback contract that hands a controller of type a_2 to the listener together with an untyped
 * response object.
 */
package app.ui;

public interface EventListener {
    void onEvent(com.google.android.gms.common.internal.a_2 controller, Object responseObject);
}
