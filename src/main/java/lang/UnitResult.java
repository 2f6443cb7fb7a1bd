package lang;

/**
 * The single "no value" result of a computation that completes without one.
 */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
