/*
 * A request body backed by a byte array. It reports its stored length as the content length, has
 * no media type, and writes length bytes starting at offset 0 to the sink.
 */
package net.jalvovia;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

public final class ByteArrayBody extends RequestBody {
    public final byte[] content;
    public final MediaType contentType;
    public final int length;
    public final int offset;

    /**
     * length must not exceed content.length. For example, a 10-byte array with length 4 reports 4
     * and writes only bytes 0 to 3.
     */
    public ByteArrayBody(int length, byte[] content) {
        this.contentType = null;
        this.length = length;
        this.content = content;
        this.offset = 0;
    }

    @Override // net.jalvovia.RequestBody
    public final long contentLength() {
        return this.length;
    }

    @Override // net.jalvovia.RequestBody
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override // net.jalvovia.RequestBody
    public final void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content, this.offset, this.length);
    }
}
