package metricsdata;

import java.util.List;

/**
 * The events one log source dropped, one entry per drop reason.
 */
public final class LogSourceMetricsData {
    public final String logSource;
    public final List<DroppedEventsData> logEventDropped;

    public LogSourceMetricsData(String logSource, List<DroppedEventsData> logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
