/*
 * Stand-in for the Cast SDK's logger (Play services Cast, not served): a tag for log lines
 * (MultiTaskHolder kind 6).
 */
package cast;

public final class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }
}
