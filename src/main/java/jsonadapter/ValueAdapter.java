package jsonadapter;

import jsonstream.TokenReader;

/**
 * Reads one value of its type from a TokenReader.
 */
public abstract class ValueAdapter {
    public abstract Object read(TokenReader reader);
}
