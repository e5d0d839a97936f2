/*
 * Abstract request body: subclasses give their length and media type, and write their bytes to an
 * okio BufferedSink.
 */
package net.jalvovia;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class RequestBody {
    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink sink) throws IOException;
}
