package coroutines;

import functions.BinaryFunction;

import java.util.LinkedHashMap;

/**
 * Immutable set of context elements, at most one per ContextKey.
 */
public interface ExecutionContext {
    /** Returns the element with this key, or null. */
    ContextElement get(ContextKey key);

    /** Returns this context without the element of this key. */
    ExecutionContext minusKey(ContextKey key);

    /** Runs operation over the elements in order, starting from initial. */
    Object fold(Object initial, BinaryFunction operation);

    /**
     * Returns the elements of both contexts; an element of context replaces this context's element
     * with the same key.
     */
    default ExecutionContext plus(ExecutionContext context) {
        LinkedHashMap<ContextKey, ContextElement> elements = new LinkedHashMap<>();
        BinaryFunction collect = (acc, element) -> {
            elements.put(((ContextElement) element).getKey(), (ContextElement) element);
            return acc;
        };
        fold(null, collect);
        context.fold(null, collect);
        return CombinedContext.of(elements);
    }
}
