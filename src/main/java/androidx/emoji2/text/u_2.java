package androidx.emoji2.text;

import app.metrics.TransportContext;

import encoders.EncoderContext;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import transport.TransportPriority;

/**
 * A class with two roles, chosen by its role number. Role 9 builds a TransportContext from d
 * (backend name), e (extras) and f (priority). Role 14 encodes objects to protobuf bytes with a
 * (encoders by class), b (fallback encoders by class) and c (the encoder for every other class).
 */
public final class u_2 {
    public final int role;
    public HashMap a;
    public HashMap b;
    public ValueEncoder c;
    public String d;
    public byte[] e;
    public TransportPriority f;

    public u_2(int role) {
        this.role = role;
    }

    public u_2(HashMap encoders, HashMap fallbackEncoders, ValueEncoder defaultEncoder, int role) {
        this.role = role;
        this.a = encoders;
        this.b = fallbackEncoders;
        this.c = defaultEncoder;
    }

    public TransportContext f() {
        return new TransportContext(d, e, f);
    }

    /**
     * The protobuf bytes of value, a message written by the encoder for its class.
     */
    public byte[] encode(Object value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new EncoderContext(out, a, b, c).encodeFields(value);
        return out.toByteArray();
    }
}
