/*
 * An execution context that passes every lookup, removal, fold and combination to the wrapped
 * context, and also carries a throwable alongside it.
 */
package app.flow;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;

import functions.BinaryFunction;

public final class ContextWrapper implements ExecutionContext {
    public final ExecutionContext delegate;
    public final Throwable cause;

    public ContextWrapper(Throwable cause, ExecutionContext context) {
        this.delegate = context;
        this.cause = cause;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        // The delegate's result is returned as is, so the context that comes back from here or
        // from plus no longer wraps the cause.
        return this.delegate.minusKey(key);
    }

    @Override
    public final Object fold(Object obj, BinaryFunction operation) {
        return this.delegate.fold(obj, operation);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return this.delegate.plus(context);
    }
}
