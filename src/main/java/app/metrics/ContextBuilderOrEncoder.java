package app.metrics;

import encoders.EncoderContext;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import transport.TransportPriority;

/**
 * A class with two roles, chosen by its role number. Role 9 builds a TransportContext from its
 * backend name, extras and priority. Role 14 encodes objects to protobuf bytes with its encoders
 * by class, its fallback encoders by class and the default encoder for every other class.
 */
public final class ContextBuilderOrEncoder {
    public final int role;
    public HashMap encoders;
    public HashMap fallbackEncoders;
    public ValueEncoder defaultEncoder;
    public String backendName;
    public byte[] extras;
    public TransportPriority priority;

    public ContextBuilderOrEncoder(int role) {
        this.role = role;
    }

    public ContextBuilderOrEncoder(HashMap encoders, HashMap fallbackEncoders, ValueEncoder defaultEncoder, int role) {
        this.role = role;
        this.encoders = encoders;
        this.fallbackEncoders = fallbackEncoders;
        this.defaultEncoder = defaultEncoder;
    }

    public TransportContext build() {
        return new TransportContext(backendName, extras, priority);
    }

    /**
     * The protobuf bytes of value, a message written by the encoder for its class.
     */
    public byte[] encode(Object value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new EncoderContext(out, encoders, fallbackEncoders, defaultEncoder).encodeFields(value);
        return out.toByteArray();
    }
}
