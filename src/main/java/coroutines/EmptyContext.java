/*
 * One shared instance stands for a context with no elements. Lookups find nothing and removal
 * changes nothing.
 */
package coroutines;

import functions.BinaryFunction;

/**
 * The context without elements: adding a context to it gives that context.
 */
public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        // With no elements, operation is never invoked, so initial comes back as it was.
        return initial;
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        // Returns the other context as it is, without copying its elements into a new map.
        return context;
    }

    @Override
    public String toString() {
        return "EmptyContext";
    }
}
