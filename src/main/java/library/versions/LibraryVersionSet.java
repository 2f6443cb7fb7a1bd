package library.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * versionString is built once in the constructor. The holder's set is read again on every describe
 * call.
 */
public final class LibraryVersionSet {

    public final String versionString;

    public final TypedHolder holder;

    public LibraryVersionSet(Set<LibraryVersion> libraryVersions, TypedHolder holder) {
        // Later changes to the passed set do not change versionString.
        this.versionString = join(libraryVersions);
        this.holder = holder;
    }

    // Own versions, followed by the versions registered in the holder when there are any.
    public final String describe() {
        Set<LibraryVersion> dependencies;
        // holder.payload must be a HashSet of LibraryVersion, or the cast throws
        // ClassCastException. Code that adds to that set must lock on the same set object.
        synchronized ((HashSet<?>) holder.payload) {
            dependencies = Collections.unmodifiableSet((HashSet<LibraryVersion>) holder.payload);
        }
        // With an empty dependency set, no trailing space is added.
        if (dependencies.isEmpty()) {
            return versionString;
        } else {
            Set<LibraryVersion> currentDependencies;
            // A copy taken under the lock, in the set's order, so that join does not iterate the live set.
            synchronized ((HashSet<?>) holder.payload) {
                currentDependencies = new LinkedHashSet<>((HashSet<LibraryVersion>) holder.payload);
            }
            return versionString + ' ' + join(currentDependencies);
        }
    }

    // Joins the entries as "name/version", separated by spaces.
    public static String join(Set<LibraryVersion> libraryVersions) {
        // Example: entries a/1 and b/2 give "a/1 b/2", and an empty set gives "". The order
        // follows the set's iterator.
        StringBuilder sb = new StringBuilder();

        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();

            sb.append(libraryVersion.libraryName).append('/').append(libraryVersion.version);
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }
}
