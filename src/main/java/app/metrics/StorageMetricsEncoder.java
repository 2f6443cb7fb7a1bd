/*
 * Writes a global metrics record as one field, its storage metrics, under tag 1. The descriptor is
 * built once at class load. The nested value goes through the context's general add, so the
 * context writes it according to its own type.
 */
package app.metrics;

import encoders.EncoderContext;
import encoders.FieldProperties;
import encoders.FieldSpec;
import encoders.ValueEncoder;

import java.io.IOException;
import java.util.HashMap;

import metricsdata.GlobalMetricsData;

import protoenc.ProtoTag;
import protoenc.ProtoTagImpl;

public final class StorageMetricsEncoder implements ValueEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldSpec STORAGE_METRICS_DESCRIPTOR;

    static {
        HashMap map = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(1));
        STORAGE_METRICS_DESCRIPTOR = new FieldSpec("storageMetrics", FieldProperties.unmodifiableCopy(map));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        GlobalMetricsData metrics = (GlobalMetricsData) obj;
        ((EncoderContext) encoderContext).add(STORAGE_METRICS_DESCRIPTOR, metrics.storageMetrics);
    }
}
