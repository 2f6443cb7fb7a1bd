package app.metrics;

import java.util.Set;

/**
 * A transport bound to one destination: the encodings it accepts, its TransportContext and the
 * runtime that made it.
 */
public final class RuntimeTransport {
    public final Set encodings;
    public final TransportContext transportContext;
    public final TransportRuntimeHolder runtime;

    public RuntimeTransport(Set encodings, TransportContext transportContext, TransportRuntimeHolder runtime) {
        this.encodings = encodings;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }
}
