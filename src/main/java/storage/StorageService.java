package storage;

/**
 * Storage beside the event store; the component built by app.metrics.TransportComponentBuilder leaves its field unset.
 */
public interface StorageService {
}
