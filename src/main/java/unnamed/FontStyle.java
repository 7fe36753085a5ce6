/*
 * Holds one italic flag, which is set when the constructor argument is nonzero. Equality and
 * hashing use only that flag, and toString gives "Normal" or "Italic".
 */
package unnamed;

public final class FontStyle {
    public final boolean italic;

    public FontStyle(int writingSystem) {
        // Any nonzero argument, for example 1 or -3, gives italic; only 0 gives normal.
        this.italic = writingSystem != 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof FontStyle)) {
            return false;
        }
        return this.italic == ((FontStyle) other).italic;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.italic ? 1 : 0);
    }

    @Override
    public final String toString() {
        boolean italic = this.italic;
        if (!italic) {
            return "Normal";
        } else {
            return italic ? "Italic" : "Invalid";
        }
    }
}
