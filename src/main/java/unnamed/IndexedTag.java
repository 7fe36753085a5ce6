/*
 * Immutable holder that pairs a tag string with its index and the TagSource it came from.
 */
package unnamed;

public final class IndexedTag {
    public final int index;
    public final TagSource source;
    public final String tag;

    public IndexedTag(TagSource source, int i, String str) {
        this.source = source;
        this.index = i;
        this.tag = str;
    }
}
