/*
 * Creates the event store's three tables in SQLite and rebuilds them from scratch when the schema
 * version changes. SQLiteOpenHelper calls onCreate when the database file is new, and onUpgrade
 * when the stored version is lower than the one passed to the constructor.
 */
package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event store's schema helper: transport contexts, their events and each event's metadata.
 */
public final class EventStoreSchema extends SQLiteOpenHelper {
    /**
     * The schema version.
     */
    public static final int VERSION = 1;

    public EventStoreSchema(Context context, int version, String name) {
        // A null cursor factory makes queries use the platform's default cursors. The version
        // given here is what onUpgrade compares against.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras BLOB)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, code INTEGER, payload_encoding TEXT NOT NULL,"
                + " payload BLOB NOT NULL, event_millis INTEGER NOT NULL, uptime_millis INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER NOT NULL, name TEXT NOT NULL,"
                + " value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped and then recreated empty by onCreate, so an upgrade discards all
        // stored contexts, events and metadata.
        db.execSQL("DROP TABLE IF EXISTS event_metadata");
        db.execSQL("DROP TABLE IF EXISTS events");
        db.execSQL("DROP TABLE IF EXISTS transport_contexts");
        onCreate(db);
    }
}
