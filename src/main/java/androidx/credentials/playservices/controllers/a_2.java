package androidx.credentials.playservices.controllers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Outlined map helpers.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * A map holding the one entry key to value.
     */
    public static HashMap j(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * An unmodifiable copy of map.
     */
    public static Map k(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
