/*
 * Checks the edit step that stores a long preference. Invoking it with the editable preferences
 * writes 42 under the key, and resuming it with a failed result throws that same failure object.
 */
package app.datastore;

import static org.junit.Assert.*;

import app.flow.NoOpContinuation;
import java.io.IOException;
import org.junit.Test;
import prefs.EditablePreferences;
import prefs.PreferenceKey;

public class DataStoreEditContinuationTest {
    @Test
    public void writesLongUnderKeyAndRethrowsFailedResult() {
        PreferenceKey key = new PreferenceKey("last");
        EditablePreferences prefs = new EditablePreferences();
        DataStoreEditContinuation edit = new DataStoreEditContinuation(key, 42L, null);
        edit.invoke(prefs, NoOpContinuation.INSTANCE);
        // A new key with the same name finds the value, since keys compare by name.
        assertEquals(42L, prefs.values.get(new PreferenceKey("last")));
        IOException failure = new IOException();
        try {
            edit.invokeSuspend(failure);
            fail();
        } catch (Exception e) {
            assertSame(failure, e);
        }
    }
}
