/*
 * Keeps one connection record per ConnectionKey and tracks the listeners on it, so several callers
 * share a single service binding. bindService creates or reuses the record and connects it when
 * needed. unbindService removes a listener; once none remain, it posts a delayed message 0, and
 * ServiceHandlerCallback handles that message by unbinding and dropping the record. Every read and
 * write of the connections map happens while synchronized on the map itself, here and in the
 * callback, so the callback and the two methods never see a half-updated record.
 */
package app.service;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.util.ViewFinder;

import app.messaging.MessageHandler;

import app.connection.SharedMap;

public final class ClientSupervisor {
    public static final Object LOCK = new Object();
    public static ClientSupervisor instance;

    public static HandlerThread handlerThread;

    /**
     * Maps each ConnectionKey to its ShootFragment record, which holds the listeners, state,
     * binder and bound flag.
     */
    public final HashMap connections = new HashMap();

    public final Context context;

    // 消息处理器，用于发送和处理消息
    public volatile MessageHandler handler;

    public final SharedMap connectionPool;
    public final long unbindDelayMs;
    public final long maxIdleMs;

    /**
     * Keeps the application context rather than the passed one, so the supervisor is not tied to
     * that context's lifetime. The handler runs ServiceHandlerCallback on the given looper.
     */
    public ClientSupervisor(Context context, Looper looper) {
        ServiceHandlerCallback callback = new ServiceHandlerCallback(this);
        this.context = context.getApplicationContext();
        this.handler = new MessageHandler(looper, callback);
        // lazily create the shared instance under its lock
        if (SharedMap.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating and publishing an instance.
            synchronized (SharedMap.lock) {
                if (SharedMap.instance == null) {
                    SharedMap created = new SharedMap();
                    created.map = new ConcurrentHashMap();
                    SharedMap.instance = created;
                }
            }
        }
        SharedMap sharedMap = SharedMap.instance;
        ViewFinder.checkNotNull(sharedMap);
        this.connectionPool = sharedMap;
        // After the last listener leaves, the unbind message waits 5000 ms, which gives a quick
        // rebind the chance to find the record still bound.
        this.unbindDelayMs = 5000L;
        this.maxIdleMs = 300000L;
    }

    /**
     * Throws IllegalStateException if no record exists for the key built from the arguments, or if
     * the listener was never added to it. Removing the last listener does not unbind at once;
     * message 0 carrying the key is scheduled after unbindDelayMs.
     */
    public final void unbindService(String str, String str2, int i, ServiceConnectionListener serviceConnectionListener, boolean z) {
        ConnectionKey gmsServiceConfig = new ConnectionKey(str, str2, i, z);
        synchronized (this.connections) {
            ShootFragment connectionStatus = (ShootFragment) this.connections.get(gmsServiceConfig);
            if (connectionStatus == null) {
                String valueOf = String.valueOf(gmsServiceConfig);
                StringBuilder sb = new StringBuilder(valueOf.length() + 50);
                sb.append("Nonexistent connection status for service config: ");
                sb.append(valueOf);
                throw new IllegalStateException(sb.toString());
            } else if (!connectionStatus.listeners.containsKey(serviceConnectionListener)) {
                String valueOf2 = String.valueOf(gmsServiceConfig);
                StringBuilder sb2 = new StringBuilder(valueOf2.length() + 76);
                sb2.append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=");
                sb2.append(valueOf2);
                throw new IllegalStateException(sb2.toString());
            } else {
                connectionStatus.listeners.remove(serviceConnectionListener);
                if (connectionStatus.listeners.isEmpty()) {
                    Message obtainMessage = this.handler.obtainMessage(0, gmsServiceConfig);
                    this.handler.sendMessageDelayed(obtainMessage, this.unbindDelayMs);
                }
            }
        }
    }

    /**
     * Returns the record's bound flag after the call. A new record gets the listener and connects
     * before it is stored in the map. For an existing record, removeMessages is first called for a
     * pending message 0 with this key. A listener that is already present then throws. Otherwise
     * the listener is added: state 1 notifies it at once with the stored component name and
     * binder, state 2 starts a fresh connect, and any other state only adds it.
     */
    public final boolean bindService(ConnectionKey key, ServiceConnectionListener listener, String reason) {
        synchronized (this.connections) {
            ShootFragment shootFragment = (ShootFragment) this.connections.get(key);
            if (shootFragment == null) {
                shootFragment = new ShootFragment(this, key);
                shootFragment.listeners.put(listener, listener);
                shootFragment.connect(reason);
                this.connections.put(key, shootFragment);
            } else {
                this.handler.removeMessages(0, key);
                if (shootFragment.listeners.containsKey(listener)) {
                    String valueOf = String.valueOf(key);
                    StringBuilder sb = new StringBuilder(valueOf.length() + 81);
                    sb.append("Trying to bind a GmsServiceConnection that was already connected before.  config=");
                    sb.append(valueOf);
                    throw new IllegalStateException(sb.toString());
                } else {
                    shootFragment.listeners.put(listener, listener);
                    int i = shootFragment.state;
                    if (i == 1) {
                        listener.onServiceConnected(shootFragment.componentName, shootFragment.binder);
                    } else if (i == 2) {
                        shootFragment.connect(reason);
                    }
                }
            }
            return shootFragment.bound;
        }
    }
}
