/*
 * Builds, once at class load, the table that maps each metrics data class to the encoder that
 * writes it. It wraps that table together with an empty fallback table and a default encoder.
 */
package app.metrics;

import java.util.HashMap;

import metricsdata.ClientMetricsData;
import metricsdata.DroppedEventsData;
import metricsdata.GlobalMetricsData;
import metricsdata.LogSourceMetricsData;
import metricsdata.StorageMetricsData;
import metricsdata.TimeWindowData;

import protoenc.DefaultEncoder;

public abstract class EncoderRegistry {
    public static final ContextBuilderOrEncoder ENCODERS;

    static {
        HashMap encoders = new HashMap<>();
        HashMap fallbackEncoders = new HashMap<>();
        encoders.put(EncoderRegistry.class, ClientMetricsFallbackEncoder.INSTANCE);
        // Each put is paired with a remove from the fallback table, so no class is ever in both
        // maps; here the fallback table starts empty and stays empty.
        fallbackEncoders.remove(EncoderRegistry.class);
        encoders.put(ClientMetricsData.class, ClientMetricsEncoder.INSTANCE);
        fallbackEncoders.remove(ClientMetricsData.class);
        encoders.put(TimeWindowData.class, TimeWindowEncoder.INSTANCE);
        fallbackEncoders.remove(TimeWindowData.class);
        encoders.put(LogSourceMetricsData.class, LogSourceEncoder.INSTANCE);
        fallbackEncoders.remove(LogSourceMetricsData.class);
        encoders.put(DroppedEventsData.class, EventsDroppedEncoder.INSTANCE);
        fallbackEncoders.remove(DroppedEventsData.class);
        // Note the pairing: GlobalMetricsData is written by StorageMetricsEncoder, and
        // StorageMetricsData by CacheSizeEncoder.
        encoders.put(GlobalMetricsData.class, StorageMetricsEncoder.INSTANCE);
        fallbackEncoders.remove(GlobalMetricsData.class);
        encoders.put(StorageMetricsData.class, CacheSizeEncoder.INSTANCE);
        fallbackEncoders.remove(StorageMetricsData.class);
        // Both maps are copied before they are handed over, so later changes to the local maps
        // would not reach ENCODERS.
        ENCODERS = new ContextBuilderOrEncoder(new HashMap(encoders), new HashMap(fallbackEncoders), DefaultEncoder.INSTANCE, 14);
    }
}
