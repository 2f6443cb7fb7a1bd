package prefs;

import java.util.LinkedHashMap;

/**
 * Preferences being edited: values holds every value set, by key.
 */
public final class EditablePreferences {
    public final LinkedHashMap<PreferenceKey, Object> values = new LinkedHashMap<>();

    /** Sets value under key, replacing any earlier value. */
    public void set(PreferenceKey key, Object value) {
        values.put(key, value);
    }
}
