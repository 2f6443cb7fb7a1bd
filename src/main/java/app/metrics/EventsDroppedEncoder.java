/*
 * Writes a dropped-events record through the encoder context: a numeric count under tag 1 and a
 * reason under tag 3. Both descriptors are built once in the static block and reused by every
 * call.
 */
package app.metrics;

import encoders.EncoderContext;
import encoders.FieldProperties;
import encoders.FieldSpec;
import encoders.ValueEncoder;

import java.io.IOException;
import java.util.HashMap;

import metricsdata.DroppedEventsData;

import protoenc.ProtoTag;
import protoenc.ProtoTagImpl;

public final class EventsDroppedEncoder implements ValueEncoder {
    public static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();
    public static final FieldSpec EVENTS_DROPPED_COUNT_DESCRIPTOR;
    public static final FieldSpec REASON_DESCRIPTOR;

    static {
        HashMap map = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(1));
        EVENTS_DROPPED_COUNT_DESCRIPTOR = new FieldSpec("eventsDroppedCount", FieldProperties.unmodifiableCopy(map));
        // The reason is written under tag 3, not 2. The tag number is what identifies the field in
        // the output, so changing it changes the encoding.
        HashMap map1 = FieldProperties.single(ProtoTag.class, new ProtoTagImpl(3));
        REASON_DESCRIPTOR = new FieldSpec("reason", FieldProperties.unmodifiableCopy(map1));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        DroppedEventsData dropped = (DroppedEventsData) obj;
        EncoderContext context = (EncoderContext) encoderContext;
        context.addNumber(EVENTS_DROPPED_COUNT_DESCRIPTOR, dropped.eventsDroppedCount);
        // The reason goes through add rather than addNumber, so the context chooses how to write
        // it based on its type.
        context.add(REASON_DESCRIPTOR, dropped.reason);
    }
}
