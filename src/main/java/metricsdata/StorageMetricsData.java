package metricsdata;

/**
 * The event cache's current and maximum size in bytes.
 */
public final class StorageMetricsData {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public StorageMetricsData(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
