/*
 * Immutable pair of a status code and the number of milliseconds to wait before the next request.
 * Equality and hashing pass the status through EnumOrdinals, and the text form passes it through
 * ErrorThrower.
 */
package app.backend;

import app.enums.EnumOrdinals;
import app.status.ErrorThrower;

public final class BackendResponse {
    public final long nextRequestWaitMillis;
    public final int status;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // A zero status is rejected as if it were a null reference, so every instance holds a
        // nonzero status.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackendResponse)) {
            return false;
        }
        BackendResponse other = (BackendResponse) obj;
        int status = other.status;
        return EnumOrdinals.matches(this.status, status) &&
                this.nextRequestWaitMillis == other.nextRequestWaitMillis;
    }


    @Override
    public final int hashCode() {
        // Mixes the status hash and the wait time with the 1000003 multiplier. The long wait time
        // is folded to an int by XORing its high and low 32 bits.
        int hash = (EnumOrdinals.hashOf(status) ^ 1000003) * 1000003;
        long j = this.nextRequestWaitMillis;
        return ((int) (j ^ (j >>> 32))) ^ hash;
    }


    @Override
    public final String toString() {
        return "BackendResponse{status=" + ErrorThrower.describeStatus(status) + ", nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
