package lang;

/**
 * Result helper: throwOnFailure throws a failed result (a Throwable, see coroutines.Resumable) and
 * lets any other value pass.
 */
public final class Results {
    private Results() {
    }

    public static void throwOnFailure(Object result) {
        if (result instanceof Throwable) {
            throw Results.<RuntimeException>rethrowUnchecked((Throwable) result);
        }
    }

    // Throws the failure as it is, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
