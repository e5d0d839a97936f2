package com.google.android.gms.common.internal;

/**
 * A client of a Google Play services API, as handed to app.ui.EventListener with each response.
 */
public abstract class a_2 {
}
