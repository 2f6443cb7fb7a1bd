/*
 * Folds over the elements of an emission's context and counts how many match the element under the
 * same key in the collector's context. A job element must lead, through scoped parent jobs, to the
 * collector's own job. If it doesn't, the emission is rejected with an IllegalStateException. Any
 * other element that differs sets the count to Integer.MIN_VALUE, which pushes the total far below
 * any real count.
 */
package app.flow;

import coroutines.ContextElement;
import coroutines.ContextKey;

import functions.BinaryFunction;

import jobs.ChildHandle;
import jobs.JobKeyHolder;
import jobs.JobState;
import jobs.TaskJob;

import scopes.ScopedJob;

public final class EmissionCheck implements BinaryFunction {
    public final CheckedCollector owner;

    public EmissionCheck(CheckedCollector collector) {
        this.owner = collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the running count so far, and obj2 is the element being visited.
        int count = (Integer) obj;
        ContextElement element = (ContextElement) obj2;
        ContextKey key = element.getKey();
        ContextElement collectElement = this.owner.collectContext.get(key);
        if (key == JobKeyHolder.KEY) {
            TaskJob expectedParent = (TaskJob) collectElement;
            TaskJob emissionParentJob = (TaskJob) element;
            // walk up through scoped jobs to the first parent that is not one
            while (true) {
                if (emissionParentJob == null) {
                    break;
                }
                if (emissionParentJob == expectedParent || !(emissionParentJob instanceof ScopedJob)) {
                    break;
                }
                ScopedJob scopedJob = (ScopedJob) emissionParentJob;
                ChildHandle handle = JobState.PARENT_HANDLE.get(scopedJob);
                if (handle != null) {
                    emissionParentJob = handle.getParent();
                    continue;
                }
                // A scoped job with no parent handle ends the walk as null. Null only matches when
                // the collector has no job either.
                emissionParentJob = null;
            }
            if (emissionParentJob != expectedParent) {
                throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + emissionParentJob + ", expected child of " + expectedParent
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
            }
            // When neither side has a job, nothing is counted, so the job key adds to the total
            // only when the collector has a job.
            if (expectedParent != null) {
                count++;
            }
        } else if (element != collectElement) {
            count = Integer.MIN_VALUE;
        } else {
            count++;
        }
        return count;
    }
}
