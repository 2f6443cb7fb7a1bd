package encoders;

import java.util.Collections;
import java.util.Map;

/**
 * Describes one field: its name and its properties, keyed by annotation type (for example the
 * ProtoTag that gives the field number).
 */
public final class FieldSpec {
    public final String name;
    public final Map properties;

    public FieldSpec(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldSpec of(String name) {
        return new FieldSpec(name, Collections.emptyMap());
    }
}
