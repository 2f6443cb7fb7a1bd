// Stand-in for Play services' shortened task completion source (com.google.android.gms.tasks.TaskCompletionSource).
package d3;

/**
 * Completes a task and keeps its result.
 */
public class j_2 {
    /**
     * Whether the task is complete.
     */
    public boolean complete;

    /**
     * The task's result.
     */
    public Object result;

    /**
     * Completes the task with the result.
     */
    public void b(Object result) {
        this.result = result;
        complete = true;
    }
}
