/*
 * Stand-in for Gson's TypeAdapter as the JSON response converter calls it: reads one value from
 * the token reader; a read failure is a JsonIOException.
 */
package json;

import java.io.IOException;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import jsonreader.TokenReader;

public final class TypeReader {
    public final TypeAdapter<?> adapter;

    public TypeReader(TypeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public Object read(TokenReader reader) {
        try {
            return adapter.read(reader.jsonReader());
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
