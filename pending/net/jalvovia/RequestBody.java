package net.jalvovia;

import io.ByteSink;

/**
 * Each body here reports as contentLength exactly the number of bytes its writeTo emits.
 */
public abstract class RequestBody {
    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract void writeTo(ByteSink sink);
}
