/*
 * Encodes the client-metrics tree through the shared encoder registry and compares the bytes,
 * written as lowercase hex, with the expected protobuf wire format. The tests cover a full tree,
 * field numbers and varint lengths, how nulls and empty nested messages are handled, repeated
 * fields, and the refusal of types with no registered encoder.
 */
package app.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import metricsdata.ClientMetricsData;
import metricsdata.DroppedEventsData;
import metricsdata.GlobalMetricsData;
import metricsdata.LogSourceMetricsData;
import metricsdata.StorageMetricsData;
import metricsdata.TimeWindowData;

import org.junit.Test;

public class MetricsEncodingTest {
    /**
     * Each byte becomes exactly two hex digits, so the expected strings compare byte for byte.
     */
    private static String hex(Object value) throws Exception {
        StringBuilder text = new StringBuilder();
        for (byte b : EncoderRegistry.ENCODERS.encode(value)) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    @Test
    public void encodesMetricsTree() throws Exception {
        ClientMetricsData tree = new ClientMetricsData(new TimeWindowData(1, 2),
                List.of(new LogSourceMetricsData("a", List.of(new DroppedEventsData(3, 1))),
                        new LogSourceMetricsData("b", List.of())),
                new GlobalMetricsData(new StorageMetricsData(4, 5)), "n");
        assertEquals("0a0408011002" + "1209" + "0a0161" + "120408031801" + "1203" + "0a0162"
                + "1a06" + "0a0408041005" + "22016e", hex(tree));
    }

    @Test
    public void fieldNumbersAndVarints() throws Exception {
        // Tag 3 for the reason, tag 2 unused; 300 takes two bytes, -1 ten.
        assertEquals("08ac02" + "18ffffffffffffffffff01", hex(new DroppedEventsData(300, -1)));
    }

    @Test
    public void nestingLeavesOutNullsButKeepsEmptyMessages() throws Exception {
        // The null fields write nothing. The global metrics, whose only field is a null storage
        // field, still write a nested message of length zero.
        assertEquals("1a00", hex(new ClientMetricsData(null, null, new GlobalMetricsData(null), null)));
    }

    @Test
    public void repeatedFieldsWriteEachElement() throws Exception {
        // Each list element becomes its own entry under the same field, after the log source name.
        assertEquals("0a0178" + "120408011800" + "120408021800",
                hex(new LogSourceMetricsData("x", List.of(new DroppedEventsData(1, 0), new DroppedEventsData(2, 0)))));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void typesWithoutEncoderAreRefused() {
        // Neither a String at the root nor a plain Object inside a list field has an encoder. Each
        // is refused with IllegalArgumentException, the exception DefaultEncoder throws.
        assertThrows(IllegalArgumentException.class, () -> hex("root"));
        assertThrows(IllegalArgumentException.class, () -> hex(new LogSourceMetricsData("x", (List) List.of(new Object()))));
        // The fallback encoder casts its value first, so a String fails with ClassCastException
        // instead.
        assertThrows(ClassCastException.class, () -> ClientMetricsFallbackEncoder.INSTANCE.encode("x", null));
    }
}
