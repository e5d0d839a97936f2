package net.jalvovia;

/**
 * A callback role of app.ui2.ResultHandler; no caller goes through this type, so it declares no
 * members.
 */
public interface Action {
}
