package jobs;

/**
 * Link from a child job to its parent job.
 */
public interface ChildHandle {
    TaskJob getParent();
}
