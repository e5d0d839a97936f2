/*
 * Value object pairing an iterable of events with a byte array of extras. Equality and hashing
 * compare the array by its contents rather than by identity, so two requests holding equal bytes
 * match.
 */
package app.backend;

import java.util.Arrays;

public final class BackendRequest {
    public final Iterable events;
    public final byte[] extras;


    public BackendRequest(Iterable events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackendRequest)) {
            return false;
        }
        BackendRequest other = (BackendRequest) obj;
        Iterable events = other.events;
        return this.events.equals(events) &&
                Arrays.equals(extras, other.extras);
    }


    @Override
    public final int hashCode() {
        // Uses the same 1000003 mixing as BackendResponse. Arrays.hashCode returns 0 for a null
        // array, so a null extras array needs no special check.
        return (events.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras);
    }


    @Override
    public final String toString() {
        return "BackendRequest{events=" + events + ", extras=" + Arrays.toString(extras) + "}";
    }
}
