package metricsdata;

/**
 * The time span, in milliseconds, that a metrics report covers.
 */
public final class TimeWindowData {
    public final long startMs;
    public final long endMs;

    public TimeWindowData(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
