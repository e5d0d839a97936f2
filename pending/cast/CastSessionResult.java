/*
 * Holds the outcome of a cast session call as immutable fields: the status, the application
 * metadata, the session id, the application name and whether the application was launched.
 * getStatus returns the status exactly as given, even null.
 */
package cast;

import api.StatusResult;

import castsdk.AppMetadata;

import com.google.android.gms.common.api.Status;

public final class CastSessionResult implements StatusResult {
    public final String applicationName;
    public final AppMetadata applicationMetadata;
    public final Status status;
    public final String sessionId;
    public final boolean wasLaunched;

    public CastSessionResult(Status status, AppMetadata applicationMetadata, String sessionId, String applicationName, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.sessionId = sessionId;
        this.applicationName = applicationName;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
