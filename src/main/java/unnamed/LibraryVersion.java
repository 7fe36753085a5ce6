/*
 * Immutable pair of library name and version with value equality: equals and hashCode both use the
 * two strings, and toString wraps them in braces. A null version is rejected at construction.
 * libraryName is not checked, so equals and hashCode need it to be non-null.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            ErrorReporter.reportNull("Null version");
            throw null;
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        boolean result = false;
        if (other instanceof LibraryVersion) {
            LibraryVersion version = (LibraryVersion) other;
            if (this.libraryName.equals(version.libraryName)
                    && this.version.equals(version.version)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal values always give equal hashes. Integer
        // overflow in the multiply is expected and harmless.
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003)
                ^ this.version.hashCode());
    }

    @Override
    public final String toString() {
        return StringTemplates.appendStringAndClose(
            new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName)
                .append(", version="),
            this.version, "}");
    }
}
