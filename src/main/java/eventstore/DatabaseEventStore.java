package eventstore;

import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;

/**
 * An event store in an SQLite database, reached through its schema helper.
 */
public final class DatabaseEventStore implements EventStore, Closeable {
    public final SQLiteOpenHelper schemaHelper;

    public DatabaseEventStore(SQLiteOpenHelper schemaHelper) {
        this.schemaHelper = schemaHelper;
    }

    @Override
    public void open() {
        schemaHelper.getWritableDatabase();
    }

    @Override
    public void close() {
        schemaHelper.close();
    }
}
