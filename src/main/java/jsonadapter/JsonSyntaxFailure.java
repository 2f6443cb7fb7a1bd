package jsonadapter;

/**
 * Unchecked failure for JSON text that does not have the expected form.
 */
public final class JsonSyntaxFailure extends RuntimeException {
    public JsonSyntaxFailure(Throwable cause) {
        super(cause);
    }
}
