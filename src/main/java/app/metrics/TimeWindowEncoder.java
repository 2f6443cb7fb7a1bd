/*
 * Writes a time window as two numeric fields, start and end in milliseconds, under tags 1 and 2.
 * Both descriptors are built once in the static block and shared by all calls.
 */
package app.metrics;

import encoders.EncoderContext;
import encoders.FieldProperties;
import encoders.FieldSpec;
import encoders.ValueEncoder;

import java.io.IOException;
import java.util.HashMap;

import metricsdata.TimeWindowData;

import protoenc.ProtoTag;
import protoenc.ProtoTagImpl;

public final class TimeWindowEncoder implements ValueEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldSpec START_MS_DESCRIPTOR;
    public static final FieldSpec END_MS_DESCRIPTOR;

    static {
        HashMap map = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(1));
        START_MS_DESCRIPTOR = new FieldSpec("startMs", FieldProperties.unmodifiableCopy(map));
        HashMap map1 = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(2));
        END_MS_DESCRIPTOR = new FieldSpec("endMs", FieldProperties.unmodifiableCopy(map1));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        TimeWindowData window = (TimeWindowData) obj;
        EncoderContext context = (EncoderContext) encoderContext;
        // Start is written before end, and no check is made that end comes after start.
        context.addNumber(START_MS_DESCRIPTOR, window.startMs);
        context.addNumber(END_MS_DESCRIPTOR, window.endMs);
    }
}
