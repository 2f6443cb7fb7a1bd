package adapterfactories;

/**
 * Factory of a JSON type adapter, selected by kind: 4 makes the java.sql.Date adapter, 5 the Time
 * adapter and 6 the Timestamp adapter. The JSON library that takes the factory reads kind.
 */
public final class AdapterFactory {
    public final int kind;

    public AdapterFactory(int kind) {
        this.kind = kind;
    }
}
