package encoders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

import protoenc.ProtoTag;

/**
 * Writes the fields of one protobuf message. Each field goes under the number of the ProtoTag in
 * its FieldSpec: numbers as varints, strings and nested objects length-delimited, each element of a
 * collection as a repeated field. Null values are left out. A nested object is written by the
 * encoder registered for its class, else by the fallback encoder for it, else by the default one.
 */
public final class EncoderContext {
    private final OutputStream out;
    private final Map encoders;
    private final Map fallbackEncoders;
    private final ValueEncoder defaultEncoder;

    public EncoderContext(OutputStream out, Map encoders, Map fallbackEncoders, ValueEncoder defaultEncoder) {
        this.out = out;
        this.encoders = encoders;
        this.fallbackEncoders = fallbackEncoders;
        this.defaultEncoder = defaultEncoder;
    }

    /**
     * Writes the fields of value as the body of a message.
     */
    public void encodeFields(Object value) throws IOException {
        ValueEncoder encoder = (ValueEncoder) encoders.get(value.getClass());
        if (encoder == null) {
            encoder = (ValueEncoder) fallbackEncoders.getOrDefault(value.getClass(), defaultEncoder);
        }
        encoder.encode(value, this);
    }

    public void add(FieldSpec field, Object value) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof Collection) {
            for (Object element : (Collection) value) {
                add(field, element);
            }
            return;
        }
        if (value instanceof Integer || value instanceof Long) {
            addNumber(field, ((Number) value).longValue());
            return;
        }
        byte[] bytes;
        if (value instanceof String) {
            bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
        } else {
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            new EncoderContext(nested, encoders, fallbackEncoders, defaultEncoder).encodeFields(value);
            bytes = nested.toByteArray();
        }
        // Wire type 2: length-delimited.
        writeVarint((long) fieldNumber(field) << 3 | 2);
        writeVarint(bytes.length);
        out.write(bytes);
    }

    public void addNumber(FieldSpec field, long value) throws IOException {
        // Wire type 0: varint.
        writeVarint((long) fieldNumber(field) << 3);
        writeVarint(value);
    }

    private static int fieldNumber(FieldSpec field) {
        return ((ProtoTag) field.properties.get(ProtoTag.class)).tag();
    }

    // Seven bits a byte, lowest first; a negative number takes ten bytes.
    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
