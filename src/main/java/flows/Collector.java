package flows;

import coroutines.Resumable;

/**
 * Receiver of the values a flow emits.
 */
public interface Collector {
    /** Takes one value; returns the suspension marker if it suspended, else its result. */
    Object emit(Object value, Resumable continuation);
}
