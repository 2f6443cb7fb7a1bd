package jobs;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import scopes.ScopedJob;

/**
 * Atomic accessors of job fields. PARENT_HANDLE reads and writes a ScopedJob's parent handle.
 */
public final class JobState {
    public static final AtomicReferenceFieldUpdater<ScopedJob, ChildHandle> PARENT_HANDLE =
            AtomicReferenceFieldUpdater.newUpdater(ScopedJob.class, ChildHandle.class, "parentHandle");

    private JobState() {
    }
}
