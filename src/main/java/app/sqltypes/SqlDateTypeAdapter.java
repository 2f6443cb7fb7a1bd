/*
 * Converts JSON string tokens into java.sql date, time and timestamp values. The type code chooses
 * the mode. Mode 0 parses a date with the pattern "MMM d, yyyy", and mode 1 parses a time with
 * "hh:mm:ss a". Mode 2 reads a java.util.Date through a delegate adapter and wraps it as a
 * Timestamp. In modes 0 and 1, a JSON null is consumed and gives null; in mode 2, a null from the
 * delegate gives null.
 */
package app.sqltypes;

import adapterfactories.AdapterFactory;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import jsonadapter.JsonSyntaxFailure;
import jsonadapter.ValueAdapter;

import jsonstream.TokenReader;

public final class SqlDateTypeAdapter extends ValueAdapter {
    public static final AdapterFactory DATE_FACTORY = new AdapterFactory(4);
    public static final AdapterFactory TIME_FACTORY = new AdapterFactory(5);
    public static final AdapterFactory TIMESTAMP_FACTORY = new AdapterFactory(6);
    public final int type;
    public final Object format;

    /**
     * Only code 1 gets the time pattern; every other code, 0 included, gets the date pattern.
     */
    public SqlDateTypeAdapter(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.format = new SimpleDateFormat("hh:mm:ss a");
                return;
            default:
                this.format = new SimpleDateFormat("MMM d, yyyy");
                return;
        }
    }

    /**
     * Delegate mode: format holds the adapter that reads the date, not a SimpleDateFormat.
     */
    public SqlDateTypeAdapter(ValueAdapter delegate) {
        this.type = 2;
        this.format = delegate;
    }

    @Override
    public final Object read(TokenReader reader) {
        switch (this.type) {
            case 0:
                {
                    Date date;
                    // SimpleDateFormat is not thread-safe, so parsing holds this adapter's lock in
                    // case one instance is shared across threads.
                    synchronized (this) {
                        if (reader.peek() == TokenReader.NULL) {
                            reader.nextNull();
                            date = null;
                        } else {
                            try {
                                long time = ((SimpleDateFormat) this.format).parse(reader.nextString()).getTime();
                                date = new Date(time);
                            } catch (ParseException e) {
                                // A string that does not match the pattern, such as "13:00" in
                                // date mode, is rethrown as a JsonSyntaxFailure.
                                throw new JsonSyntaxFailure(e);
                            }
                        }
                    }
                    return date;
                }
            case 1:
                {
                    Time time;
                    synchronized (this) {
                        if (reader.peek() == TokenReader.NULL) {
                            reader.nextNull();
                            time = null;
                        } else {
                            try {
                                java.util.Date date = ((SimpleDateFormat) this.format).parse(reader.nextString());
                                time = new Time(date.getTime());
                            } catch (ParseException e) {
                                throw new JsonSyntaxFailure(e);
                            }
                        }
                    }
                    return time;
                }
            default:
                {
                    java.util.Date date = (java.util.Date) ((ValueAdapter) this.format).read(reader);
                    // The timestamp keeps the delegate date's milliseconds. No lock is taken here
                    // because no format object is used.
                    return date != null ? new Timestamp(date.getTime()) : null;
                }
        }
    }
}
