package common;

/**
 * The outcome of a call to a Google Play services API, as handed to app.ui.ResultListener.
 */
public interface StatusResult {
}
