package encoders;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The properties map of a FieldSpec: one property by its annotation type, made unmodifiable.
 */
public final class FieldProperties {
    private FieldProperties() {
    }

    /**
     * A map holding the one entry key to value.
     */
    public static HashMap single(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * An unmodifiable copy of map.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
