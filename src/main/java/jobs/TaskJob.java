package jobs;

import coroutines.ContextElement;
import coroutines.ContextKey;

/**
 * A job: the context element, stored under JobKeyHolder.KEY, that stands for a running task.
 */
public interface TaskJob extends ContextElement {
    @Override
    default ContextKey getKey() {
        return JobKeyHolder.KEY;
    }
}
