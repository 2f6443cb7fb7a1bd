package storage;

/**
 * Storage beside the event store; the component built by androidx.emoji2.text.n_2 leaves its field unset.
 */
public interface StorageService {
}
