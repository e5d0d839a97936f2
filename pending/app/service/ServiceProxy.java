package app.service;

import android.os.IBinder;

import app.binder.BaseProxy;

/**
 * A proxy class that implements the PermissionDialog interface.
 */
public final class ServiceProxy extends BaseProxy implements PermissionDialog {

    /**
     * Passes the binder, string and int to BaseProxy unchanged.
     */
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
