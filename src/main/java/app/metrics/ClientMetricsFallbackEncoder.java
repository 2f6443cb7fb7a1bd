/*
 * An encoder that never writes anything. A null object throws NullPointerException at getClass,
 * and any other object throws ClassCastException.
 */
package app.metrics;

import encoders.FieldSpec;
import encoders.ValueEncoder;

public final class ClientMetricsFallbackEncoder implements ValueEncoder {
    public static final ClientMetricsFallbackEncoder INSTANCE = new ClientMetricsFallbackEncoder();

    static {
        FieldSpec.of("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object encoderContext) {
        obj.getClass();
        throw new ClassCastException();
    }
}
