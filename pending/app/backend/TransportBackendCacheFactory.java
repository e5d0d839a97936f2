/*
 * Supplies a new TransportBackendCache on each get, taking the Context from a constant factory and
 * the CreationContext from a SwitchingProvider. That provider must be the id-0 variant, otherwise
 * the cast to CreationContext fails.
 */
package app.backend;

import android.content.Context;

import app.factory.ConstantFactory;
import app.factory.ProviderFactory;
import app.inject.ValueProvider;

public final class TransportBackendCacheFactory implements ProviderFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider creationContextProvider;


    public TransportBackendCacheFactory(ConstantFactory context, SwitchingProvider creationContextFactory) {
        this.contextProvider = context;
        this.creationContextProvider = creationContextFactory;
    }


    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        Object obj = this.creationContextProvider.get();
        return new TransportBackendCache(context, (CreationContext) obj);
    }
}
