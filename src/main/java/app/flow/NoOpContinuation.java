/*
 * A shared continuation that ignores whatever it is resumed with, failures included, and reports
 * the empty execution context.
 */
package app.flow;

import coroutines.EmptyContext;
import coroutines.ExecutionContext;
import coroutines.Resumable;

public final class NoOpContinuation implements Resumable {
    public static final NoOpContinuation INSTANCE = new NoOpContinuation();

    @Override
    public final void resumeWith(Object obj) {
    }

    @Override
    public final ExecutionContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
