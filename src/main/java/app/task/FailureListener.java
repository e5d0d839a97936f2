/*
 * Single-method callback taking the Exception of a failed operation.
 */
package app.task;

public interface FailureListener {
    void onFailure(Exception e);
}
