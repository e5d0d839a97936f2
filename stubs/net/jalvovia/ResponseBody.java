/*
 * Stand-in for the members of OkHttp's ResponseBody that OkHttp keeps private (the cached
 * reader) together with its public ones, over a real okhttp3.ResponseBody (the JSON response
 * converter of MultiTaskHolder).
 */
package net.jalvovia;

import stream.ByteSource;

public final class ResponseBody {
    public final okhttp3.ResponseBody body;
    public BodyReader reader;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public ByteSource source() {
        return body::byteStream;
    }

    public MediaType contentType() {
        okhttp3.MediaType type = body.contentType();
        if (type == null) {
            return null;
        }
        java.nio.charset.Charset charset = type.charset();
        return new MediaType(charset == null ? null : charset.name());
    }

    public void close() {
        body.close();
    }
}
