/*
 * Builds one of two objects from three injected providers, chosen by the id fixed at construction:
 * id 0 yields a CreationContext and any other id yields a SchemaDatabaseHelper. Each get call
 * queries the providers again and constructs a new object, so nothing is kept between calls here.
 */
package app.backend;

import android.content.Context;

import androidx.fragment.app.n0_2;

import app.factory.ProviderFactory;
import app.inject.ValueProvider;
import app.storage.SchemaDatabaseHelper;
import app.time.Clock;

public final class SwitchingProvider implements ProviderFactory {
    public final int switchId;
    public final ValueProvider contextProvider;
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;


    /**
     * The three provider slots are read by position, and their expected types depend on the id:
     * Context, Clock and Clock for id 0, or Context, String and Integer for any other id. A
     * provider returning the wrong type fails with ClassCastException in get.
     */
    public SwitchingProvider(ValueProvider component, n0_2 delegateFactory, n0_2 delegateFactory2, int id) {
        this.switchId = id;
        this.contextProvider = component;
        this.firstProvider = delegateFactory;
        this.secondProvider = delegateFactory2;
    }


    @Override
    public final Object get() {
        int i = this.switchId;
        ValueProvider provider = this.secondProvider;
        ValueProvider provider2 = this.firstProvider;
        ValueProvider provider3 = this.contextProvider;
        // 0 builds the creation context, any other id the database helper
        switch (i) {
            case 0:
                Context context = (Context) provider3.get();
                Clock wallClock = (Clock) provider2.get();
                Clock uptimeClock = (Clock) provider.get();
                return new CreationContext(context, wallClock, uptimeClock);

                default:
                    Context base = (Context) provider3.get();
                    String backendName = (String) provider2.get();
                    int version = (Integer) provider.get();
                    return new SchemaDatabaseHelper(base, backendName, version);

        }
    }
}
