/*
 * Writes a per-source metrics record: the source goes under tag 1 and its dropped-event entries
 * under tag 2. The descriptors pairing each name with its tag are built once at class load and
 * reused by every call.
 */
package app.metrics;

import encoders.EncoderContext;
import encoders.FieldProperties;
import encoders.FieldSpec;
import encoders.ValueEncoder;

import java.io.IOException;
import java.util.HashMap;

import metricsdata.LogSourceMetricsData;

import protoenc.ProtoTag;
import protoenc.ProtoTagImpl;

public final class LogSourceEncoder implements ValueEncoder {
    public static final LogSourceEncoder INSTANCE = new LogSourceEncoder();
    public static final FieldSpec LOG_SOURCE_DESCRIPTOR;
    public static final FieldSpec LOG_EVENT_DROPPED_DESCRIPTOR;

    static {
        HashMap map = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(1));
        LOG_SOURCE_DESCRIPTOR = new FieldSpec("logSource", FieldProperties.unmodifiableCopy(map));
        HashMap map1 = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(2));
        LOG_EVENT_DROPPED_DESCRIPTOR = new FieldSpec("logEventDropped", FieldProperties.unmodifiableCopy(map1));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // An object of any other type fails here with a ClassCastException before any field is
        // written.
        LogSourceMetricsData metrics = (LogSourceMetricsData) obj;
        EncoderContext context = (EncoderContext) encoderContext;
        // Both values go through the general add, which leaves it to the context to write the
        // source and the dropped-event value according to their types.
        context.add(LOG_SOURCE_DESCRIPTOR, metrics.logSource);
        context.add(LOG_EVENT_DROPPED_DESCRIPTOR, metrics.logEventDropped);
    }
}
