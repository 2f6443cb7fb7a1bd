package coroutines;

import functions.BinaryFunction;

import java.util.LinkedHashMap;

/**
 * Context of two or more elements, kept in the order they were added. Built only by of.
 */
final class CombinedContext implements ExecutionContext {
    private final LinkedHashMap<ContextKey, ContextElement> elements;

    private CombinedContext(LinkedHashMap<ContextKey, ContextElement> elements) {
        this.elements = elements;
    }

    // No element gives the empty context and one element is its own context.
    static ExecutionContext of(LinkedHashMap<ContextKey, ContextElement> elements) {
        if (elements.isEmpty()) {
            return EmptyContext.INSTANCE;
        }
        if (elements.size() == 1) {
            return elements.values().iterator().next();
        }
        return new CombinedContext(elements);
    }

    @Override
    public ContextElement get(ContextKey key) {
        return elements.get(key);
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        if (!elements.containsKey(key)) {
            return this;
        }
        LinkedHashMap<ContextKey, ContextElement> rest = new LinkedHashMap<>(elements);
        rest.remove(key);
        return of(rest);
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        Object acc = initial;
        for (ContextElement element : elements.values()) {
            acc = operation.invoke(acc, element);
        }
        return acc;
    }

    @Override
    public String toString() {
        return elements.values().toString();
    }
}
