package scopes;

import jobs.ChildHandle;
import jobs.TaskJob;

/**
 * Job of a scope run inside another job. parentHandle links it to that job (null when unlinked);
 * access it through jobs.JobState.PARENT_HANDLE.
 */
public class ScopedJob implements TaskJob {
    public volatile ChildHandle parentHandle;
}
