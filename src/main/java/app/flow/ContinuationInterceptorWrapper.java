/*
 * A continuation that resumes its delegate directly but reports its own execution context instead
 * of the delegate's. It exposes the delegate as its caller frame when the delegate is one.
 */
package app.flow;

import coroutines.ExecutionContext;
import coroutines.Resumable;

import suspendimpl.CallerFrame;

public final class ContinuationInterceptorWrapper implements Resumable, CallerFrame {
    public final Resumable delegateContinuation;
    public final ExecutionContext context;

    public ContinuationInterceptorWrapper(Resumable continuation, ExecutionContext executionContext) {
        this.delegateContinuation = continuation;
        this.context = executionContext;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        // A delegate that is not a frame yields null, which ends the caller frame chain at this
        // wrapper.
        if (this.delegateContinuation instanceof CallerFrame) {
            return (CallerFrame) this.delegateContinuation;
        }
        return null;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegateContinuation.resumeWith(obj);
    }

    @Override
    public final ExecutionContext getContext() {
        return this.context;
    }
}
