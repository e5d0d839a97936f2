/*
 * Stand-in for Okio's BufferedSource as the JSON response converter uses it: the bytes as a
 * stream.
 */
package stream;

import java.io.InputStream;

public interface ByteSource {
    InputStream inputStream();
}
