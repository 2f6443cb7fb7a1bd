package app.flow;

import coroutines.ExecutionContext;
import coroutines.Resumable;

import flows.Collector;

/**
 * Collector that lets a value through to collector only if it is emitted in the context the flow
 * is collected in: the same elements, with the emitting job equal to the collecting job or a
 * scoped job below it (see EmissionCheck).
 */
public final class CheckedCollector implements Collector {
    public final Collector collector;
    public final ExecutionContext collectContext;
    // The number of elements of collectContext, counted once by folding.
    public final int collectContextSize;

    public CheckedCollector(Collector collector, ExecutionContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
        this.collectContextSize = (Integer) collectContext.fold(0, (count, element) -> (Integer) count + 1);
    }

    @Override
    public Object emit(Object value, Resumable continuation) {
        ExecutionContext emitContext = continuation.getContext();
        // EmissionCheck counts the matching elements; any other element makes the count negative.
        int matching = (Integer) emitContext.fold(0, new EmissionCheck(this));
        if (matching != collectContextSize) {
            throw new IllegalStateException("Flow invariant is violated: the flow was collected in "
                    + collectContext + " but the value was emitted in " + emitContext);
        }
        return collector.emit(value, continuation);
    }
}
