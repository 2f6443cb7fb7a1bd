package destinations;

import app.metrics.TransportDestination;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import transport.PayloadEncoding;

/**
 * A backend destination: its primary and secondary parts (either may be null), and the encodings
 * every backend destination accepts.
 */
public final class BackendDestination implements TransportDestination {
    public static final Set<PayloadEncoding> ENCODINGS =
            new HashSet<>(Arrays.asList(new PayloadEncoding("proto"), new PayloadEncoding("json")));

    public final String primary;
    public final String secondary;

    public BackendDestination(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
