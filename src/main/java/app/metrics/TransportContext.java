/*
 * Value object naming where and how events are sent: a backend name, optional extras bytes and a
 * priority. Equality and hashing compare extras by content, not by array identity.
 */
package app.metrics;

import android.util.Base64;

import java.util.Arrays;

import transport.TransportPriority;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final TransportPriority priority;

    public TransportContext(String backendName, byte[] extras, TransportPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /**
     * New builders start at the default priority, so a context built without setting a priority
     * gets TransportPriority.DEFAULT.
     */
    public static ContextBuilderOrEncoder builder() {
        ContextBuilderOrEncoder builder = new ContextBuilderOrEncoder(9);
        builder.priority = TransportPriority.DEFAULT;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransportContext) {
            TransportContext other = (TransportContext) o;
            if (backendName.equals(other.backendName) && Arrays.equals(extras, other.extras)
                    && priority.equals(other.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same XOR-then-multiply-by-1000003 scheme as the other value types here; a null
        // extras array hashes as 0.
        return ((backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        // The text has no line breaks. null extras print as nothing.
        String encodedExtras = extras == null ? "" : Base64.encodeToString(extras, Base64.NO_WRAP);
        return "TransportContext(" + backendName + ", " + priority + ", " + encodedExtras + ")";
    }
}
