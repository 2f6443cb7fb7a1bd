package app.metrics;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import clocks.TimeSource;

import events.WorkInitializer;

import eventstore.DatabaseEventStore;

import java.util.concurrent.Executors;

import library.versions.TypedHolder;

import schedulers.EventStoreService;

import uploads.WorkSchedulerService;

/**
 * Builds the transport runtime's component for its context: the clocks, the event store in
 * its database and one runtime, whose start-up work runs on a single background thread.
 */
public final class TransportComponentBuilder {
    public Context context;

    public TransportComponent build() {
        Context context = this.context;
        // Type 9 is the transport runtime's role, as in ContextBuilderOrEncoder and
        // events.StartupRunnable.
        TypedHolder schemaFactory = new TypedHolder((n4.a_2) () -> context, 9);
        DatabaseEventStore store = new DatabaseEventStore((SQLiteOpenHelper) schemaFactory.get());
        TimeSource uptimeClock = SystemClock::elapsedRealtime;
        TimeSource wallClock = System::currentTimeMillis;
        TransportRuntimeHolder runtime = new TransportRuntimeHolder(uptimeClock, wallClock,
                new EventStoreService(store), new WorkSchedulerService(store),
                new WorkInitializer(Executors.newSingleThreadExecutor(), store));
        TransportComponent component = new TransportComponent();
        component.uptimeClock = () -> uptimeClock;
        component.wallClock = () -> wallClock;
        component.sqliteStoreProvider = () -> store;
        component.runtimeProvider = () -> runtime;
        return component;
    }
}
