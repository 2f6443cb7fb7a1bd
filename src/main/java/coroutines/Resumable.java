package coroutines;

/**
 * Continuation of a suspended computation. It is resumed with its result: a Throwable stands for
 * a failure, any other object (null included) is the value.
 */
public interface Resumable {
    void resumeWith(Object result);

    ExecutionContext getContext();
}
