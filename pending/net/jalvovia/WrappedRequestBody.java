package net.jalvovia;

import io.ByteSequence;
import io.ByteSink;

/**
 * Either serves a ByteSequence as the body (kind 0) or forwards length and writing to another body
 * (kind 1). In both cases it reports its own media type, not the delegate's.
 */
public final class WrappedRequestBody extends RequestBody {
    // 0: wraps a byte sequence, 1: delegates to another request body
    public final int kind;
    public final MediaType contentType;
    public final Object value;

    public WrappedRequestBody(MediaType mediaType, ByteSequence content) {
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
                return ((ByteSequence) this.value).size();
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
    public final void writeTo(ByteSink sink) {
        switch (this.kind) {
            case 0:
                sink.writeAll((ByteSequence) this.value);
                return;
            default:
                ((RequestBody) this.value).writeTo(sink);
                return;
        }
    }
}
