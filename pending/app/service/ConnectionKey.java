/*
 * Value key that identifies a service binding by service name, package name, an int and a flag. It
 * is used both as the connections map key and as the handler message object.
 */
package app.service;

import android.net.Uri;

import java.util.Arrays;

import app.util.ViewFinder;

public final class ConnectionKey {
    public static final Uri DEFAULT_URI = new Uri.Builder().scheme("content")
            .authority("com.google.android.gms.chimera").build();
    public final String serviceName;
    public final String packageName;
    public final int port;
    public final boolean explicit;

    public ConnectionKey(String str, String str2, int i, boolean z) {
        ViewFinder.checkNotEmpty(str);
        this.serviceName = str;
        ViewFinder.checkNotEmpty(str2);
        this.packageName = str2;
        this.port = i;
        this.explicit = z;
    }

    /**
     * Two keys are equal when both strings, the int and the flag all match. The middle term
     * compares two nulls, so it never changes the result.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionKey)) {
            return false;
        }
        ConnectionKey gmsServiceConfig = (ConnectionKey) obj;
        return ViewFinder.equal(this.serviceName, gmsServiceConfig.serviceName) && ViewFinder.equal(this.packageName, gmsServiceConfig.packageName) && ViewFinder.equal(null, null) && this.port == gmsServiceConfig.port && this.explicit == gmsServiceConfig.explicit;
    }

    /**
     * Hashes the same four values plus a null slot. This agrees with equals, so equal keys always
     * hash alike and find the same map entry.
     */
    public final int hashCode() {
        Object[] objArr = new Object[]{this.serviceName, this.packageName, null, Integer.valueOf(this.port), Boolean.valueOf(this.explicit)};
        return Arrays.hashCode(objArr);
    }

    /**
     * Returns only the service name, which is what the error messages and the timeout log print
     * for a key.
     */
    public final String toString() {
        String str = this.serviceName;
        if (str == null) {
            ViewFinder.checkNotNull(null);
            throw null;
        }
        return str;
    }
}
