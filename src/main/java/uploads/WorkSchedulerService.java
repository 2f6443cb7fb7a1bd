package uploads;

import eventstore.EventStore;

/**
 * Uploads the events of one event store.
 */
public final class WorkSchedulerService {
    public final EventStore store;

    public WorkSchedulerService(EventStore store) {
        this.store = store;
    }
}
