package net.jalvovia;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;
import okio.ByteString;

/**
 * Either serves a ByteString as the body (kind 0) or forwards length and writing to another body
 * (kind 1). In both cases it reports its own media type, not the delegate's.
 */
public final class WrappedRequestBody extends RequestBody {
    // 0: wraps a byte sequence, 1: delegates to another request body
    public final int kind;
    public final MediaType contentType;
    public final Object value;

    public WrappedRequestBody(MediaType mediaType, ByteString content) {
        this.kind = 0;
        this.contentType = mediaType;
        this.value = content;
    }

    public WrappedRequestBody(RequestBody requestBody, MediaType mediaType) {
        this.kind = 1;
        this.value = requestBody;
        this.contentType = mediaType;
    }

    @Override // net.jalvovia.RequestBody
    public final long contentLength() {
        switch (this.kind) {
            case 0:
                return ((ByteString) this.value).size();
            // Any kind other than 0 is handled as a delegate. The constructors only ever set 0 or
            // 1.
            default:
                return ((RequestBody) this.value).contentLength();
        }
    }

    @Override // net.jalvovia.RequestBody
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override // net.jalvovia.RequestBody
    public final void writeTo(BufferedSink sink) throws IOException {
        switch (this.kind) {
            case 0:
                sink.write((ByteString) this.value);
                return;
            default:
                ((RequestBody) this.value).writeTo(sink);
                return;
        }
    }
}
