package jsonstream;

/**
 * Reader of JSON text, one value after another. peek gives the code of the next token, counted in
 * the usual JSON token order from 1 (begin array) to 10 (end of text): 6 string, 7 number, 8 true
 * or false, 9 null, 10 end. Text that is not a value, or a read that does not fit the next token,
 * throws IllegalStateException.
 */
public final class TokenReader {
    public static final int STRING = 6;
    public static final int NUMBER = 7;
    public static final int BOOLEAN = 8;
    public static final int NULL = 9;
    public static final int END_DOCUMENT = 10;

    private final String json;
    private int pos;

    public TokenReader(String json) {
        this.json = json;
    }

    /** Skips whitespace and returns the next token's code without consuming it. */
    public int peek() {
        while (pos < json.length() && " \t\n\r".indexOf(json.charAt(pos)) >= 0) {
            pos++;
        }
        if (pos == json.length()) {
            return END_DOCUMENT;
        }
        char c = json.charAt(pos);
        if (c == '"') {
            return STRING;
        } else if (c == 'n') {
            return NULL;
        } else if (c == 't' || c == 'f') {
            return BOOLEAN;
        } else if (c == '-' || (c >= '0' && c <= '9')) {
            return NUMBER;
        }
        throw new IllegalStateException("Unexpected character '" + c + "' at " + pos);
    }

    /** Consumes a null literal. */
    public void nextNull() {
        if (peek() != NULL || !json.startsWith("null", pos)) {
            throw new IllegalStateException("Expected null at " + pos);
        }
        pos += 4;
    }

    /** Consumes a string and returns its text with the escapes resolved. */
    public String nextString() {
        if (peek() != STRING) {
            throw new IllegalStateException("Expected a string at " + pos);
        }
        StringBuilder sb = new StringBuilder();
        int i = pos + 1;
        while (true) {
            if (i >= json.length()) {
                throw new IllegalStateException("Unterminated string at " + pos);
            }
            char c = json.charAt(i++);
            if (c == '"') {
                break;
            }
            if (c == '\\') {
                char escape = i < json.length() ? json.charAt(i++) : 0;
                switch (escape) {
                    case '"', '\\', '/' -> c = escape;
                    case 'b' -> c = '\b';
                    case 'f' -> c = '\f';
                    case 'n' -> c = '\n';
                    case 'r' -> c = '\r';
                    case 't' -> c = '\t';
                    case 'u' -> {
                        // Four hex digits give the UTF-16 unit.
                        if (i + 4 > json.length()) {
                            throw new IllegalStateException("Unterminated escape at " + (i - 2));
                        }
                        c = (char) Integer.parseInt(json.substring(i, i + 4), 16);
                        i += 4;
                    }
                    default -> throw new IllegalStateException("Invalid escape at " + (i - 2));
                }
            }
            sb.append(c);
        }
        pos = i;
        return sb.toString();
    }
}
