/*
 * The name the code uses for OkHttp's Util.closeQuietly, handed on to OkHttp.
 */
package netutil;

import java.net.Socket;

import okhttp3.internal.Util;

public final class Closeables {
    private Closeables() {
    }

    public static void closeQuietly(Socket socket) {
        Util.closeQuietly(socket);
    }
}
