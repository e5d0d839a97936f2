/*
 * Takes a cause, a message, or both, and passes each to the p_2 superclass with the constant 8 in
 * every constructor.
 */
package json;

import androidx.fragment.app.p_2;

public final class JsonParseError extends p_2 {
  public JsonParseError(Exception cause) {
    super(8, cause);
  }

  public JsonParseError(String message) {
    super(message, 8);
  }

  public JsonParseError(String message, Exception cause) {
    super(8, message, cause);
  }
}
