/*
 * Holds an event's payload as its encoding and raw bytes, and compares by array content rather
 * than array identity. Two payloads with separate but identical arrays are therefore equal and
 * hash alike.
 */
package app.metrics;

import java.util.Arrays;

import transport.PayloadEncoding;

/**
 * An event's payload: its bytes and the encoding they are in. Equal by encoding and byte content.
 */
public final class EncodedPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails this test, so equals(null) returns false.
        if (!(o instanceof EncodedPayload)) {
            return false;
        }
        EncodedPayload other = (EncodedPayload) o;
        return encoding.equals(other.encoding) && Arrays.equals(bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode goes with Arrays.equals, so equal byte content gives equal hashes.
        return encoding.hashCode() * 1000003 ^ Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "EncodedPayload{encoding=" + encoding + ", bytes=" + Arrays.toString(bytes) + "}";
    }
}
