/*
 * Stand-in for the members of Gson that Gson keeps private: the Gson instance and its reading
 * mode (0 unset, 1 lenient, 2 strict), as the JSON response converter reads them.
 */
package json;

import com.google.gson.Gson;

public final class JsonParser {
    public final Gson gson;
    public int readMode;

    public JsonParser(Gson gson, int readMode) {
        this.gson = gson;
        this.readMode = readMode;
    }
}
