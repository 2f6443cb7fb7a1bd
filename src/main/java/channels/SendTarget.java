package channels;

import coroutines.Resumable;

/**
 * Sending side of a channel.
 */
public interface SendTarget {
    /** Sends one element; returns the suspension marker if it suspended, else its result. */
    Object send(Object element, Resumable continuation);
}
