/*
 * Writes a client metrics object as four fields: time window, per-source metrics, global metrics
 * and app namespace. Each field's descriptor pairs its name with a protocol tag from 1 to 4, and
 * the descriptors are built once in the static block. All four values go through the context's
 * general add rather than addNumber. The context therefore decides how each nested or plain value
 * is written, based on its type.
 */
package app.metrics;

import encoders.EncoderContext;
import encoders.FieldProperties;
import encoders.FieldSpec;
import encoders.ValueEncoder;

import java.io.IOException;
import java.util.HashMap;

import metricsdata.ClientMetricsData;

import protoenc.ProtoTag;
import protoenc.ProtoTagImpl;

public final class ClientMetricsEncoder implements ValueEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldSpec WINDOW_DESCRIPTOR;
    public static final FieldSpec LOG_SOURCE_METRICS_DESCRIPTOR;
    public static final FieldSpec GLOBAL_METRICS_DESCRIPTOR;
    public static final FieldSpec APP_NAMESPACE_DESCRIPTOR;

    static {
        HashMap map = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(1));
        WINDOW_DESCRIPTOR = new FieldSpec("window", FieldProperties.unmodifiableCopy(map));
        HashMap map1 = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(2));
        LOG_SOURCE_METRICS_DESCRIPTOR = new FieldSpec("logSourceMetrics", FieldProperties.unmodifiableCopy(map1));
        HashMap map2 = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(3));
        GLOBAL_METRICS_DESCRIPTOR = new FieldSpec("globalMetrics", FieldProperties.unmodifiableCopy(map2));
        HashMap map3 = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(4));
        APP_NAMESPACE_DESCRIPTOR = new FieldSpec("appNamespace", FieldProperties.unmodifiableCopy(map3));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // An object of any other type fails here with a ClassCastException before anything is
        // written.
        ClientMetricsData metrics = (ClientMetricsData) obj;
        EncoderContext context = (EncoderContext) encoderContext;
        context.add(WINDOW_DESCRIPTOR, metrics.window);
        context.add(LOG_SOURCE_METRICS_DESCRIPTOR, metrics.logSourceMetrics);
        context.add(GLOBAL_METRICS_DESCRIPTOR, metrics.globalMetrics);
        context.add(APP_NAMESPACE_DESCRIPTOR, metrics.appNamespace);
    }
}
