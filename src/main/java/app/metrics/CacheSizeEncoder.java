/*
 * Writes a storage metrics object through the encoder context as two numeric fields: the current
 * cache size and the maximum cache size, both in bytes. Each field's descriptor pairs its name
 * with a single protocol tag property. The descriptors are built once in the static block and
 * shared by every call.
 */
package app.metrics;

import encoders.EncoderContext;
import encoders.FieldProperties;
import encoders.FieldSpec;
import encoders.ValueEncoder;

import java.io.IOException;
import java.util.HashMap;

import metricsdata.StorageMetricsData;

import protoenc.ProtoTag;
import protoenc.ProtoTagImpl;

public final class CacheSizeEncoder implements ValueEncoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldSpec CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR;
    public static final FieldSpec MAX_CACHE_SIZE_BYTES_DESCRIPTOR;

    static {
        // Tags 1 and 2 give the two fields their numbers in the encoded output, so changing either
        // one changes the encoding.
        HashMap map = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(1));
        CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR = new FieldSpec("currentCacheSizeBytes", FieldProperties.unmodifiableCopy(map));
        HashMap map1 = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(2));
        MAX_CACHE_SIZE_BYTES_DESCRIPTOR = new FieldSpec("maxCacheSizeBytes", FieldProperties.unmodifiableCopy(map1));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        StorageMetricsData metrics = (StorageMetricsData) obj;
        EncoderContext context = (EncoderContext) encoderContext;
        context.addNumber(CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR, metrics.currentCacheSizeBytes);
        context.addNumber(MAX_CACHE_SIZE_BYTES_DESCRIPTOR, metrics.maxCacheSizeBytes);
    }
}
