package encoders;

import java.io.IOException;

/**
 * Writes one value's fields into an EncoderContext.
 */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
