package jobs;

import coroutines.ContextKey;

/**
 * Holds KEY, the key under which a context stores its job.
 */
public final class JobKeyHolder implements ContextKey {
    public static final ContextKey KEY = new JobKeyHolder();

    private JobKeyHolder() {
    }
}
