/*
 * Stand-in for Play services' ConnectionResult (not served): the result code that
 * CallbackAdapter's status role reads (0 is success) and ResultListener receives.
 */
package common;

public final class StatusResult {
    public final int code;

    public StatusResult(int code) {
        this.code = code;
    }
}
