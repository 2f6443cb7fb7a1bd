/*
 * Tests the value semantics of the event and transport-context types: metadata lookup, equality,
 * hash codes, text form and builders. The event helper fixes every field except name, code and
 * metadata, so two events made through it differ only where a test sets them.
 */
package app.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import events.EventBuilder;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import transport.PayloadEncoding;
import transport.TransportPriority;

public class EventValuesTest {
    private static EventInternal event(String name, Integer code, HashMap<String, String> meta) {
        return new EventInternal(name, code, new EncodedPayload(new PayloadEncoding("proto"), new byte[] {1, 2}),
                5, 0x100000002L, meta);
    }

    @Test
    public void eventInternal() {
        HashMap<String, String> meta = new HashMap<>(Map.of("n", "7"));
        EventInternal e = event("t", null, meta);
        assertEquals("7", e.get("n"));
        // A missing metadata key reads as the empty string, and as an integer it reads as 0.
        assertEquals("", e.get("none"));
        assertEquals(7, e.getInteger("n"));
        assertEquals(0, e.getInteger("none"));
        EventInternal same = event("t", null, new HashMap<>(meta));
        assertEquals(same, e);
        assertEquals(same.hashCode(), e.hashCode());
        assertNotEquals(event("t", 1, meta), e);
        // The uptime 0x100000002 prints as 4294967298, which is above the int range, so it is kept
        // as a full long.
        assertEquals("EventInternal{transportName=t, code=null, encodedPayload=EncodedPayload{encoding=proto,"
                + " bytes=[1, 2]}, eventMillis=5, uptimeMillis=4294967298, autoMetadata={n=7}}", e.toString());

        // The builder gets its own metadata map: changing it to 8 leaves the event's value at 7.
        EventBuilder builder = e.toBuilder();
        builder.autoMetadata.put("n", "8");
        assertEquals("7", e.get("n"));
        assertEquals(same.encodedPayload, builder.encodedPayload);
        // The constructor accepts a null transport name, but toBuilder then throws.
        assertThrows(NullPointerException.class, () -> event(null, null, meta).toBuilder());
    }

    @Test
    public void transportContext() {
        TransportContext context = new TransportContext("cct", new byte[] {1, 2, 3}, TransportPriority.DEFAULT);
        TransportContext same = new TransportContext("cct", new byte[] {1, 2, 3}, TransportPriority.DEFAULT);
        // Two separate but equal extras arrays make equal contexts, so extras compare by content
        // rather than by reference. Null extras make a context unequal to one that has them.
        TransportContext noExtras = new TransportContext("cct", null, TransportPriority.DEFAULT);
        assertEquals(same, context);
        assertEquals(same.hashCode(), context.hashCode());
        assertNotEquals(noExtras, context);
        // The extras bytes appear in text form as the last part, and null extras leave that part
        // empty.
        assertEquals("TransportContext(cct, DEFAULT, AQID)", context.toString());
        assertEquals("TransportContext(cct, DEFAULT, )", noExtras.toString());
        // A fresh builder starts with the default priority.
        assertSame(TransportPriority.DEFAULT, TransportContext.builder().priority);
    }
}
