/*
 * Stand-in for the exception Gson throws when a JSON document is not fully consumed (Gson keeps
 * JsonIOException final).
 */
package json;

import com.google.gson.JsonParseException;

public final class JsonFormatException extends JsonParseException {
    public JsonFormatException(String message) {
        super(message);
    }
}
