/*
 * Stand-in for OkHttp's ResponseBody.BomAwareReader (private in OkHttp): a reader of the body's
 * bytes in the given charset.
 */
package net.jalvovia;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import stream.ByteSource;

public final class BodyReader extends Reader {
    private final ByteSource source;
    private final Charset charset;
    private Reader delegate;

    public BodyReader(ByteSource source, Charset charset) {
        this.source = source;
        this.charset = charset;
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        if (delegate == null) {
            // OkHttp's BomAwareReader lets a leading byte-order mark pick the charset; this stub
            // always decodes with the charset given.
            delegate = new InputStreamReader(source.inputStream(), charset);
        }
        return delegate.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (delegate != null) {
            delegate.close();
        }
    }
}
