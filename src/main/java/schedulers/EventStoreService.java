package schedulers;

import eventstore.EventStore;

/**
 * Schedules work over one event store.
 */
public final class EventStoreService {
    public final EventStore store;

    public EventStoreService(EventStore store) {
        this.store = store;
    }
}
