package common;

/**
 * The outcome of a call to a Google Play services API, as handed to app.ui.ResultListener.
 */
public class StatusResult {
    /** 0 on success. */
    public int code;
}
