/*
 * Tests the adapter that reads SQL date values from JSON. Type 0 reads a date and type 1 a time,
 * while an adapter built around another one reads a timestamp from the date that the inner adapter
 * yields. Each test sets the default locale to US first, because the JSON text uses US month names
 * and AM/PM markers.
 */
package app.sqltypes;

import static org.junit.Assert.*;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Locale;
import jsonadapter.JsonSyntaxFailure;
import jsonstream.TokenReader;
import org.junit.Test;

public class SqlDateTypeAdapterTest {
    static Object read(SqlDateTypeAdapter a, String json) {
        return a.read(new TokenReader(json));
    }

    @Test
    public void readsSqlDateTimeAndTimestamp() {
        Locale.setDefault(Locale.US);
        Date day = Date.valueOf("2020-01-05");
        // The reader skips the whitespace before the string token.
        assertEquals(day, read(new SqlDateTypeAdapter(0), " \"Jan 5, 2020\""));
        assertEquals(Time.valueOf("15:15:00"), read(new SqlDateTypeAdapter(1), "\"03:15:00 PM\""));
        Object stamp = read(new SqlDateTypeAdapter(new SqlDateTypeAdapter(0)), "\"Jan 5, 2020\"");
        assertEquals(new Timestamp(day.getTime()), stamp);
    }

    @Test
    public void nullStaysNullAndBadTextFails() {
        Locale.setDefault(Locale.US);
        for (int type = 0; type < 2; type++) {
            assertNull(read(new SqlDateTypeAdapter(type), "null"));
            SqlDateTypeAdapter a = new SqlDateTypeAdapter(type);
            // Text that fits neither format fails with JsonSyntaxFailure for both types.
            assertThrows(JsonSyntaxFailure.class, () -> read(a, "\"soon\""));
        }
        assertNull(read(new SqlDateTypeAdapter(new SqlDateTypeAdapter(0)), "null"));
    }
}
