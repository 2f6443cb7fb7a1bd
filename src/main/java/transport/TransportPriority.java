package transport;

/**
 * The priority of a transport context.
 */
public enum TransportPriority {
    DEFAULT
}
