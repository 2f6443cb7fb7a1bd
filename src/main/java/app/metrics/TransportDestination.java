package app.metrics;

/**
 * Where a transport sends its events; null stands for the plain proto destination.
 */
public interface TransportDestination {
}
