/*
 * Walks a flat array that holds keys and values in alternating slots, advancing the inherited
 * index by two on each next() call.
 */
package unnamed;

public final class EntryOrValueIterator extends ArrayPairIterator
{
    public final byte kind;

    public EntryOrValueIterator(final byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object next() {
        // 0 yields key/value pairs, 1 keys, anything else values
        switch (kind) {
            default: {
                // index always sits on a key slot: from index 4 the value is entries[5], and the
                // next call starts at 6.
                final int index = this.index;
                this.index = index + 2;
                return this.entries[index + 1];
            }
            case 1: {
                final int index = this.index;
                this.index = index + 2;
                return this.entries[index];
            }
            case 0: {
                final int index = this.index;
                this.index = index + 2;
                final Object[] entries = this.entries;
                return new KeyValuePair(entries[index], entries[index + 1], (byte)0);
            }
        }
    }
}
