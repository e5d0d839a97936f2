package api;

/**
 * A server answer whose resultCode is not 1; code keeps that resultCode (0 on an upgrade check
 * means there is no newer version).
 */
public class ApiException extends RuntimeException {
    public int code;

    public ApiException(String message) {
        super(message);
    }
}
