/*
 * Single-method callback that receives a task once it has completed.
 */
package app.task;

public interface CompletionListener {

    void onComplete(CompletionTask task);
}
