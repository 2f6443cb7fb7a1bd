/*
 * Checks that describe lists the set's own versions first and then those in the holder's set.
 * Pairs are written as name/version and joined by spaces, and a duplicate registered version
 * appears once.
 */
package library.versions;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class LibraryVersionSetTest {
    final TypedHolder holder = new TypedHolder(0);
    final LibraryVersionSet set = new LibraryVersionSet(Set.of(new LibraryVersion("app", "1")), holder);

    @Test
    public void describesOwnThenRegisteredVersions() {
        @SuppressWarnings("unchecked")
        HashSet<LibraryVersion> registered = (HashSet<LibraryVersion>) holder.payload;
        registered.add(new LibraryVersion("kt", "2"));
        registered.add(new LibraryVersion("kt", "2"));
        assertEquals("app/1 kt/2", set.describe());
    }

    @Test
    public void emptyHolderGivesOwnVersionsOnly() {
        assertEquals("app/1", set.describe());
    }
}
