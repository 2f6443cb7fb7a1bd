package metricsdata;

import java.util.List;

/**
 * The root of a client-metrics report: its time window, the metrics of each log source, the
 * global metrics and the app's namespace.
 */
public final class ClientMetricsData {
    public final TimeWindowData window;
    public final List<LogSourceMetricsData> logSourceMetrics;
    public final GlobalMetricsData globalMetrics;
    public final String appNamespace;

    public ClientMetricsData(TimeWindowData window, List<LogSourceMetricsData> logSourceMetrics,
            GlobalMetricsData globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
