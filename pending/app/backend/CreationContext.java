/*
 * Carries the application context, a wall clock and an uptime clock as one unit, which
 * TransportBackendCache unpacks for each backend it creates.
 */
package app.backend;

import android.content.Context;

import app.time.Clock;

public final class CreationContext {

    public final Context applicationContext;


    public final Clock wallClock;


    public final Clock uptimeClock;


    public CreationContext(Context context, Clock wallClock, Clock uptimeClock) {
        this.applicationContext = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
