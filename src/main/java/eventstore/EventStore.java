package eventstore;

/**
 * A store of events.
 */
public interface EventStore {
    /**
     * Opens the store, creating it on first use.
     */
    void open();
}
