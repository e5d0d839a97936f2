/*
 * Stand-in for OkHttp's RealConnection internals (kept private by OkHttp): the socket, the time
 * the connection became idle and the calls that use it.
 */
package pool;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class PooledConnection {
    public final Socket socket;
    public long idleAtNanos = Long.MAX_VALUE;
    public final List<Reference<Object>> calls = new ArrayList<>();

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }
}
