/*
 * Yields exactly header.target values by drawing bytes from chunks that a ChunkReader supplies one
 * after another, and it fetches the next chunk whenever the current IndexedIterator runs dry. The
 * countdown, not the chunk contents, decides when iteration ends.
 */
package unnamed;

import java.util.Iterator;

public final class ChunkIterator implements Iterator {
    public int remaining;
    public IndexedIterator current;
    public final ChunkReader source;

    public ChunkIterator(ContinuationWrapper header) {
        this.source = new ChunkReader(header);
        // The first chunk is read eagerly here, before any call to next().
        Chunk first = source.readChunk();
        this.current = new IndexedIterator(first);
        this.remaining = header.target;
    }

    @Override
    public final boolean hasNext() {
        return this.remaining > 0;
    }

    @Override
    public final Object next() {
        if (!this.current.hasNext()) {
            Chunk chunk = this.source.readChunk();
            this.current = new IndexedIterator(chunk);
        }

        this.remaining--;
        return this.current.nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
