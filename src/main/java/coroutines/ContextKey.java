package coroutines;

/**
 * Key of a context element. Keys are compared by identity, so each kind of element has one key
 * object.
 */
public interface ContextKey {
}
