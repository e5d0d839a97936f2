/*
 * Lazily creates one backend per name and keeps it. The first lookup asks the BackendRegistry for
 * a factory, builds a BackendCreationContext from the shared CreationContext plus the name, and
 * stores the result in the map. Later lookups return the stored instance. The method is
 * synchronized, so concurrent first lookups for the same name build only one backend.
 */
package app.backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

import app.registry.BackendRegistry;

public final class TransportBackendCache {
    public final HashMap backendFactories;
    public final BackendRegistry factoryProvider;
    public final CreationContext creationContext;


    public TransportBackendCache(Context context, CreationContext creationContext) {
        BackendRegistry factoryProvider = new BackendRegistry(context);
        HashMap hashMap = new HashMap();
        this.backendFactories = hashMap;
        this.factoryProvider = factoryProvider;
        this.creationContext = creationContext;
    }


    /**
     * Returns null when the registry has no factory for the name. That miss is not stored, so
     * every later call with the same name queries the registry again.
     */
    public final synchronized DialogController getBackend(String cctBackendName) {
        if (this.backendFactories.containsKey(cctBackendName)) {
            return (DialogController) this.backendFactories.get(cctBackendName);
        }
        BackendRegistry factoryProvider = this.factoryProvider;
        CctBackendFactory factory = factoryProvider.getFactory(cctBackendName);
        if (factory == null) {
            return null;
        }
        CreationContext creationContext = this.creationContext;
        Context context = creationContext.applicationContext;
        BackendCreationContext backendCreationContext = new BackendCreationContext(context, creationContext.wallClock, creationContext.uptimeClock, cctBackendName);
        DialogController dialogController = factory.create(backendCreationContext);
        this.backendFactories.put(cctBackendName, dialogController);
        return dialogController;
    }
}
