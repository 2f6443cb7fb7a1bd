/*
 * Checks the transport runtime holder's lifecycle under Robolectric. It refuses use before
 * initialize, builds its component once, creates its event database in the background, makes
 * transport contexts for backend destinations, and closes the database with the component. The
 * test clears the static INSTANCE first, so the outcome does not depend on an earlier use in the
 * same process.
 */
package app.metrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import destinations.BackendDestination;

import eventstore.DatabaseEventStore;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import transport.TransportPriority;

@RunWith(RobolectricTestRunner.class)
public class TransportRuntimeTest {
    @Test
    public void runtimeIsBuiltOnceOpensItsStoreAndMakesContexts() throws Exception {
        TransportRuntimeHolder.INSTANCE = null;
        assertEquals("Not initialized!",
                assertThrows(IllegalStateException.class, TransportRuntimeHolder::getInstance).getMessage());
        Context context = RuntimeEnvironment.getApplication();
        TransportRuntimeHolder.initialize(context);
        TransportComponent component = TransportRuntimeHolder.INSTANCE;
        // A second initialize keeps the first component instead of building another one.
        TransportRuntimeHolder.initialize(context);
        assertSame(component, TransportRuntimeHolder.INSTANCE);
        TransportRuntimeHolder runtime = TransportRuntimeHolder.getInstance();

        // The start-up work creates the database named by TypedHolder.get() on the executor's thread.
        File file = context.getDatabasePath("com.google.android.datatransport.events");
        // Polls up to 250 times at 20 ms each, about five seconds in all, because the database is
        // created on another thread.
        for (int i = 0; i < 250 && !file.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(file.exists());

        RuntimeTransport both = runtime.createTransportContext(new BackendDestination("p", "s"));
        assertEquals(BackendDestination.ENCODINGS, both.encodings);
        assertSame(runtime, both.runtime);
        // A destination with both parts puts both into the extras. With the second part null only
        // the first remains, and with both null the extras are null.
        assertEquals(new TransportContext("cct", "1$p\\s".getBytes(StandardCharsets.UTF_8), TransportPriority.DEFAULT),
                both.transportContext);
        assertArrayEquals("1$p\\".getBytes(StandardCharsets.UTF_8),
                runtime.createTransportContext(new BackendDestination("p", null)).transportContext.extras);
        assertNull(runtime.createTransportContext(new BackendDestination(null, null)).transportContext.extras);
        assertThrows(NullPointerException.class, () -> runtime.createTransportContext(null));

        // The store comes from the component's provider, and its schema helper opens the database.
        // The database should carry the current schema version and hold no events yet.
        SQLiteDatabase db = ((DatabaseEventStore) component.sqliteStoreProvider.get()).schemaHelper.getWritableDatabase();
        assertEquals(eventstore.EventStoreSchema.VERSION, db.getVersion());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "events"));
        component.close();
        // Closing the component also closes the database it opened.
        assertFalse(db.isOpen());
    }
}
