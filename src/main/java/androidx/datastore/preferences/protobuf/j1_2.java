package androidx.datastore.preferences.protobuf;

/**
 * Outlined result helper: n throws a failed result (a Throwable, see coroutines.Resumable) and lets
 * any other value pass.
 */
public final class j1_2 {
    private j1_2() {
    }

    public static void n(Object result) {
        if (result instanceof Throwable) {
            throw j1_2.<RuntimeException>rethrowUnchecked((Throwable) result);
        }
    }

    // Throws the failure as it is, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
