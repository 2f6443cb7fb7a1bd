package events;

import eventstore.EventStore;

import java.util.concurrent.Executor;

/**
 * The runtime's start-up work, run on its executor: it opens the event store.
 */
public final class WorkInitializer {
    public final Executor executor;
    public final EventStore store;

    public WorkInitializer(Executor executor, EventStore store) {
        this.executor = executor;
        this.store = store;
    }

    public void start() {
        store.open();
    }
}
