/*
 * Holds the clocks, storage, scheduler settings and providers that make up the transport runtime,
 * all set by plain field assignment. Closing it closes the database event store obtained from
 * sqliteStoreProvider.
 */
package app.metrics;

import eventstore.DatabaseEventStore;

import java.io.Closeable;

import providers.ValueProvider;

import scheduling.SchedulerConfig;

import storage.StorageService;

public final class TransportComponent implements Closeable {
    public ValueProvider uptimeClock;
    public StorageService storage;
    public ValueProvider wallClock;
    public SchedulerConfig schedulerConfig;
    public ValueProvider sqliteStoreProvider;
    public ValueProvider runtimeProvider;

    @Override
    public final void close() {
        ((DatabaseEventStore) this.sqliteStoreProvider.get()).close();
    }
}
