/*
 * Immutable value pairing a library name with a version string. Equality and hashing use both
 * fields, and the constructor rejects a null version.
 */
package library.versions;

public final class LibraryVersion {

    public final String version;
    public final String libraryName;
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return this.libraryName.equals(that.libraryName)
                && this.version.equals(that.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        // Multiplying before each XOR makes field order matter, so swapping name and version
        // usually changes the hash.
        h *= 1000003;
        h ^= libraryName.hashCode();
        h *= 1000003;
        h ^= version.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{"
            + "libraryName=" + libraryName + ", "
            + "version=" + version
            + "}";
    }
}
