package metricsdata;

/**
 * Metrics that belong to no single log source.
 */
public final class GlobalMetricsData {
    public final StorageMetricsData storageMetrics;

    public GlobalMetricsData(StorageMetricsData storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
