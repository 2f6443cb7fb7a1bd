/*
 * Keeps the process-wide transport component and builds transport contexts for destinations.
 * initialize must be called first: it builds the component once under a lock. After that,
 * getInstance returns the runtime object that the component's provider supplies.
 * createTransportContext turns a destination's primary and secondary strings into extras bytes for
 * the "cct" backend.
 */
package app.metrics;

import android.content.Context;

import clocks.TimeSource;

import destinations.BackendDestination;

import events.StartupRunnable;
import events.WorkInitializer;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

import schedulers.EventStoreService;

import transport.PayloadEncoding;

import uploads.WorkSchedulerService;

public final class TransportRuntimeHolder {
    /**
     * Volatile so that the double-checked lock in initialize publishes a fully built component to
     * threads that read it without taking the lock.
     */
    public static volatile TransportComponent INSTANCE;
    public final TimeSource uptimeClock;
    public final TimeSource wallClock;
    public final EventStoreService eventStore;
    public final WorkSchedulerService workScheduler;

    public TransportRuntimeHolder(TimeSource uptimeClock,
        TimeSource wallClock,
        EventStoreService eventStore,
        WorkSchedulerService workScheduler,
        WorkInitializer initializer) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        // Construction also queues a startup task on the initializer's executor.
        initializer.executor.execute(new StartupRunnable(initializer, 9));
    }

    public static TransportRuntimeHolder getInstance() {
        final TransportComponent component = INSTANCE;
        if (component == null) {
            // Calling getInstance before initialize fails here.
            throw new IllegalStateException("Not initialized!");
        }
        return (TransportRuntimeHolder) component.runtimeProvider.get();
    }

    public static void initialize(final Context input) {
        if (INSTANCE == null) {
            synchronized (TransportRuntimeHolder.class) {
                if (INSTANCE == null) {
                    final TransportComponentBuilder componentBuilder = new TransportComponentBuilder();
                    // A null context fails here with a NullPointerException before any component
                    // is built.
                    input.getClass();
                    componentBuilder.context = input;
                    INSTANCE = componentBuilder.build();
                }
            }
            return;
        }
    }

    public final RuntimeTransport createTransportContext(final TransportDestination input) {
        Set encodings;

        if (input != null) {
            encodings = Collections.unmodifiableSet(BackendDestination.ENCODINGS);
        } else {
            encodings = Collections.singleton(new PayloadEncoding("proto"));
        }

        ContextBuilderOrEncoder builder = TransportContext.builder();

        input.getClass();
        builder.backendName = "cct";

        // The destination must be a BackendDestination, or this cast throws a ClassCastException.
        BackendDestination destination = (BackendDestination) input;
        String primary = destination.primary;
        String secondary = destination.secondary;
        byte[] extras;
        // If neither string is set, extras stay null. Otherwise extras are the UTF-8 bytes of "1$"
        // + primary + a backslash + secondary, where a null secondary becomes empty. For example,
        // primary "a" and secondary null give 1$a\, while primary null and secondary "b" give
        // 1$null\b.
        if (secondary == null && primary == null) {
            extras = null;
        } else {
            StringBuilder extrasText = new StringBuilder();
            extrasText.append("1$");
            extrasText.append(primary);
            extrasText.append("\\");
            if (secondary == null) {
                secondary = "";
            }

            extrasText.append(secondary);
            extras = extrasText.toString().getBytes(Charset.forName("UTF-8"));
        }

        builder.extras = extras;
        TransportContext transportContext = builder.build();
        return new RuntimeTransport(encodings, transportContext, this);
    }
}
