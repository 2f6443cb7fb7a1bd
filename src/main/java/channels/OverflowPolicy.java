package channels;

/**
 * What a full buffer does with a new element: wait for room, drop the oldest, or drop the new one.
 */
public enum OverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
