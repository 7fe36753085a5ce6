/*
 * A slice of a byte array, linked with others into a circular doubly linked list. The readable
 * bytes are data[pos, limit). owner marks a segment allowed to write into its array. shared marks
 * an array that another segment also references. pop unlinks a segment and push inserts one after
 * this one. sharedCopy hands out a read-only view of the same bytes. writeTo moves bytes from this
 * segment to the end of a sink, shifting the sink's data to the front when the fixed 8192-byte
 * capacity would overflow.
 */
package unnamed;

public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public final boolean owner;
    public Segment next;
    public Segment prev;

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * A fresh segment owns a new 8192-byte array with pos and limit both zero.
     */
    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }


    public final Segment pop() {
        Segment result = null;

        // A segment that is alone in its ring points to itself, so pop returns null.
        if (this.next != this) {
            result = this.next;
        }

        Segment prevSegment = this.prev;
        prevSegment.getClass();
        prevSegment.next = this.next;
        Segment nextSegment = this.next;
        nextSegment.getClass();
        nextSegment.prev = this.prev;
        // Cleared links mark the segment as detached from any ring.
        this.next = null;
        this.prev = null;

        return result;
    }

    /**
     * Inserts segment right after this one. It requires this segment to be linked, since next is
     * dereferenced.
     */
    public final void push(Segment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = this.next;
        Segment nextSegment = this.next;
        nextSegment.getClass();
        nextSegment.prev = segment;
        this.next = segment;
    }

    public final Segment sharedCopy() {
        // Marking the original shared stops writeTo from compacting bytes the copy still reads.
        // The copy is not an owner, so it cannot write.
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    // Moves byteCount bytes into sink, compacting sink's data to the front first if it would overflow.
    public final void writeTo(Segment sink, int byteCount) {
        sink.getClass();

        byte[] sinkData = sink.data;

        if (!sink.owner) {
            ThrowingLogger.error("only owner can write");
        } else {
            int limit = sink.limit;
            // Example: sink pos 3000, limit 7000, byteCount 2000 gives 9000 > 8192. If not shared,
            // 9000-3000 = 6000 fits, so bytes 3000..7000 move to 0..4000 and the write then ends
            // at 6000.
            if ((limit + byteCount) > 8192) {
                if (sink.shared) {
                    CrashReportTransport.fail();
                    return;
                } else {
                    int i = sink.pos;
                    if (((limit + byteCount) - i) > 8192) {
                        CrashReportTransport.fail();
                        return;
                    } else {
                        ArrayUtils.copyRange(0, i, limit, sinkData, sinkData);
                        sink.limit -= sink.pos;
                        sink.pos = 0;
                    }
                }
            }

            // The caller must ensure this segment holds at least byteCount readable bytes from
            // pos.
            ArrayUtils.copyRange(sink.limit, this.pos, this.pos + byteCount, this.data, sinkData);
            sink.limit += byteCount;
            this.pos += byteCount;
        }
    }
}
