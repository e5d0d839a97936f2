/*
 * Stand-in for Play services' OnSuccessListener (Tasks API, not served): the one method that
 * PanoramaDialog implements and the task listener dispatcher calls.
 */
package app.task;

public interface SuccessListener {
    void onSuccess(Object result);
}
