package androidx.emoji2.text;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import app.metrics.TransportComponent;
import app.metrics.TransportRuntimeHolder;

import clocks.TimeSource;

import events.WorkInitializer;

import eventstore.DatabaseEventStore;

import java.util.concurrent.Executors;

import library.versions.TypedHolder;

import schedulers.EventStoreService;

import uploads.WorkSchedulerService;

/**
 * Builds the transport runtime's component for the context in a: the clocks, the event store in
 * its database and one runtime, whose start-up work runs on a single background thread.
 */
public final class n_2 {
    public Context a;

    public TransportComponent b() {
        Context context = a;
        // Type 9 is the transport runtime's role, as in u_2 and androidx.activity.p_2.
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
