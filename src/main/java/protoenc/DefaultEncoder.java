package protoenc;

import encoders.ValueEncoder;

/**
 * The encoder for types that have no encoder of their own: it refuses every value.
 */
public final class DefaultEncoder implements ValueEncoder {
    public static final DefaultEncoder INSTANCE = new DefaultEncoder();

    @Override
    public void encode(Object value, Object context) {
        throw new IllegalArgumentException("No encoder for " + value.getClass().getName());
    }
}
