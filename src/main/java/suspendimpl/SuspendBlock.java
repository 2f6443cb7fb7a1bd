package suspendimpl;

import coroutines.ExecutionContext;
import coroutines.Resumable;

import intrinsics.SuspendState;

/**
 * Body of a suspend lambda with arity arguments. create binds the arguments to a fresh instance
 * and invokeSuspend runs the body; when the body completes, its outcome goes to completion.
 */
public abstract class SuspendBlock implements Resumable {
    public final int arity;
    public final Resumable completion;

    public SuspendBlock(int arity, Resumable completion) {
        this.arity = arity;
        this.completion = completion;
    }

    /** Returns a new instance of this block bound to the argument and continuation. */
    public abstract Resumable create(Object obj, Resumable continuation);

    /** Runs the body with the result it was resumed with; may return the suspension marker. */
    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            // A suspended body resumes completion itself later.
            if (outcome == SuspendState.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable failure) {
            outcome = failure;
        }
        completion.resumeWith(outcome);
    }

    @Override
    public ExecutionContext getContext() {
        return completion.getContext();
    }
}
