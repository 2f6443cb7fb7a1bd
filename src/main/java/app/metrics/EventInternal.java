/*
 * Value holder for an event to be sent: a transport name, an optional integer code, an encoded
 * payload, event and uptime timestamps, and a string metadata map. Equality and hashing cover all
 * six fields. toBuilder copies the fields back into a builder that gets its own copy of the
 * metadata map.
 */
package app.metrics;

import events.EventBuilder;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map autoMetadata;

    public EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis,
            long uptimeMillis, HashMap autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    /**
     * A missing key gives an empty string, never null.
     */
    public final String get(String key) {
        String value = (String) autoMetadata.get(key);
        return value == null ? "" : value;
    }

    /**
     * A missing key gives 0. Otherwise the stored text is parsed as a decimal integer: "12" gives
     * 12, while "x" makes Integer.valueOf throw NumberFormatException.
     */
    public final int getInteger(String key) {
        String value = (String) autoMetadata.get(key);
        if (value == null) {
            return 0;
        }
        return Integer.valueOf(value);
    }

    /**
     * transportName and encodedPayload must be non-null, or a NullPointerException naming the
     * field is thrown. code may be null and is copied as is.
     */
    public final EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = transportName;
        builder.code = code;
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        builder.encodedPayload = encodedPayload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        // The builder gets its own top-level map, so adding or removing entries through it leaves
        // this event's metadata untouched.
        builder.autoMetadata = new HashMap<>(autoMetadata);
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventInternal) {
            EventInternal other = (EventInternal) o;
            // A null transportName or encodedPayload throws NullPointerException here, just as in
            // hashCode; only code is compared in a null-safe way.
            if (transportName.equals(other.transportName)) {
                if ((code == null ? other.code == null : code.equals(other.code)) && encodedPayload.equals(other.encodedPayload)
                        && eventMillis == other.eventMillis && uptimeMillis == other.uptimeMillis
                        && autoMetadata.equals(other.autoMetadata)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and then multiplied by 1000003. Longs are folded to an int by XORing
        // their halves, e.g. 0x1_00000002 gives 3.
        int hash = (transportName.hashCode() ^ 1000003) * 1000003;
        int hash1 = ((hash ^ (code == null ? 0 : code.hashCode())) * 1000003 ^ encodedPayload.hashCode()) * 1000003;
        return ((hash1 ^ (int) (eventMillis ^ eventMillis >>> 32)) * 1000003 ^ (int) (uptimeMillis ^ uptimeMillis >>> 32))
                * 1000003 ^ autoMetadata.hashCode();
    }

    /**
     * Each field is printed through its own toString, so the payload and the map appear in their
     * own formats.
     */
    @Override
    public final String toString() {
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", encodedPayload=" + encodedPayload
                + ", eventMillis=" + eventMillis + ", uptimeMillis=" + uptimeMillis + ", autoMetadata=" + autoMetadata + "}";
    }
}
