/*
 * Runs on the supervisor's handler and acts on two kinds of message whose object is a
 * ConnectionKey. Message 0 completes an unbind after the last listener left. Message 1 handles a
 * record still waiting in state 3 when it fires. Both branches lock the supervisor's connections
 * map, the same lock bindService and unbindService take, so a record cannot change mid-check. Any
 * other message kind returns false.
 */
package app.service;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.util.ViewFinder;

public final class ServiceHandlerCallback implements Handler.Callback {

    public final ClientSupervisor owner;

    public ServiceHandlerCallback(ClientSupervisor clientSupervisor) {
        this.owner = clientSupervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        // The record is rechecked for an empty listener set because a bind may have added a
        // listener after the delayed message was queued; in that case nothing happens. Otherwise,
        // if the record is bound, removeMessages is called for message 1 on its key, the pool
        // unbinds it, and it is set to unbound with state 2. The record then leaves the map either
        // way.
        if (i == 0) {
            synchronized (this.owner.connections) {
                ConnectionKey gmsServiceConfig = (ConnectionKey) message.obj;
                ShootFragment connectionStatus = (ShootFragment) this.owner.connections.get(gmsServiceConfig);
                if (connectionStatus != null && connectionStatus.listeners.isEmpty()) {
                    if (connectionStatus.bound) {
                        connectionStatus.supervisor.handler.removeMessages(1, connectionStatus.key);
                        ClientSupervisor gmsClientSupervisor = connectionStatus.supervisor;
                        gmsClientSupervisor.connectionPool.unbindService(gmsClientSupervisor.context, connectionStatus);
                        connectionStatus.bound = false;
                        connectionStatus.state = 2;
                    }
                    this.owner.connections.remove(gmsServiceConfig);
                }
            }
            return true;
        } else if (i != 1) {
            return false;
        } else {
            synchronized (this.owner.connections) {
                ConnectionKey gmsServiceConfig2 = (ConnectionKey) message.obj;
                ShootFragment connectionStatus2 = (ShootFragment) this.owner.connections.get(gmsServiceConfig2);
                // Acts only if the record still exists and is in state 3; otherwise the message is
                // ignored.
                if (connectionStatus2 != null && connectionStatus2.state == 3) {
                    String valueOf = String.valueOf(gmsServiceConfig2);
                    StringBuilder sb = new StringBuilder(valueOf.length() + 47);
                    sb.append("Timeout waiting for ServiceConnection callback ");
                    sb.append(valueOf);
                    // The new Exception is passed only so the log entry carries a stack trace; it
                    // is never thrown.
                    Exception exc = new Exception();
                    Log.e("GmsClientSupervisor", sb.toString(), exc);
                    ComponentName componentName = connectionStatus2.componentName;
                    if (componentName == null) {
                        gmsServiceConfig2.getClass();
                        componentName = null;
                    }
                    // With no stored component name, falls back to one built from the key's
                    // package name and the class name "unknown". This guarantees
                    // onServiceDisconnected gets a non-null name.
                    if (componentName == null) {
                        String str = gmsServiceConfig2.packageName;
                        ViewFinder.checkNotNull(str);
                        componentName = new ComponentName(str, "unknown");
                    }
                    connectionStatus2.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
    }
}
