/*
 * Stand-in for Gson's JsonReader as the JSON response converter uses it: a mode (1 lenient,
 * otherwise strict) and peek(), which gives 10 at the end of the document.
 */
package jsonreader;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public final class TokenReader {
    public int mode;
    private final JsonReader reader;

    public TokenReader(Reader in) {
        this.reader = new JsonReader(in);
    }

    public JsonReader jsonReader() {
        reader.setLenient(mode == 1);
        return reader;
    }

    public int peek() {
        try {
            JsonToken token = jsonReader().peek();
            return token == JsonToken.END_DOCUMENT ? 10 : token.ordinal() + 1;
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
