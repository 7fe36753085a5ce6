/*
 * A position in generated bytecode. It records jump references written before its offset is known
 * and patches them once resolved. putReference writes the relative offset directly when the label
 * is resolved. Otherwise it writes a -1 placeholder and records (source, position) through
 * addForwardReference. resolve later overwrites every placeholder. merge walks labels along their
 * outgoing LinkNode edges, using flag bits and the references array as visit marks.
 */
package unnamed;

public final class CodeLabel {
    /**
     * Set by resolve. Until this bit is set, bytecodeOffset is not used for references.
     */
    private static final int FLAG_RESOLVED = 2;

    public int flags;
    public int outputStackMax;
    public int bytecodeOffset;
    public int referenceCount;
    // Pairs of (source offset, placeholder position); also reused as a bit set in merge
    public int[] references;
    public int index;
    public int inputStackTop;
    public LabelFrame frame;
    public CodeLabel next;
    public LinkNode outgoingEdges;
    public CodeLabel nextListElement;

    public CodeLabel() {
    }

    /**
     * Returns the frame's owner when a frame is attached, and this label otherwise.
     */
    public final CodeLabel getCanonicalLabel() {
        return frame == null ? this : frame.owner;
    }

    /**
     * Stores two ints per reference and grows the array by six slots when it is full. For example,
     * the fourth reference finds count 6 equal to length 6 and copies the pairs into a 12-slot
     * array.
     */
    public final void addForwardReference(int sourceOffset, int referencePosition) {
        if (references == null) {
            references = new int[6];
        }
        if (referenceCount >= references.length) {
            int[] temp = new int[references.length + 6];
            System.arraycopy(references, 0, temp, 0, references.length);
            references = temp;
        }
        references[referenceCount++] = sourceOffset;
        references[referenceCount++] = referencePosition;
    }

    /**
     * An unresolved label gets a placeholder at the current end of code, 4 bytes if wide and 2 if
     * not. A resolved label gets the real distance. For example, a label at 100 referenced from 40
     * writes 60.
     */
    public final void putReference(CodeBuffer code, int sourceOffset, boolean wide) {
        if ((flags & FLAG_RESOLVED) == 0) {
            int position = code.length;
            if (wide) {
                // Wide references are stored as -1 - sourceOffset
                addForwardReference(-1 - sourceOffset, position);
                code.putInt(-1);
                return;
            } else {
                addForwardReference(sourceOffset, position);
                code.putShort(-1);
                return;
            }
        }
        int relative = bytecodeOffset - sourceOffset;
        if (wide) {
            code.putInt(relative);
        } else {
            code.putShort(relative);
        }
    }

    /**
     * Marks the label resolved at offset and patches every recorded placeholder in place. It
     * returns true only if some 2-byte reference did not fit in 16 bits.
     */
    public final boolean resolve(byte[] code, int offset) {
        flags |= FLAG_RESOLVED;
        this.bytecodeOffset = offset;
        boolean needsWide = false;
        for (int i = 0; i < referenceCount; i += 2) {
            int source = references[i];
            int position = references[i + 1];
            // A non-negative source marks a 2-byte reference. A negative one is a wide reference
            // stored as -1 - sourceOffset, so offset + source + 1 equals offset - sourceOffset.
            // For example, source 40 is stored as -41, and at offset 100 the result is 100 - 41 +
            // 1 = 60.
            if (source >= 0) {
                int relative = offset - source;
                if (relative < -32768 || relative > 32767) {
                    // Out of 16-bit range: the opcode byte is shifted and true is returned
                    int opcode = code[position - 1] & 255;
                    if (opcode <= 168) {
                        code[position - 1] = (byte) (opcode + 49);
                    } else {
                        code[position - 1] = (byte) (opcode + 20);
                    }
                    needsWide = true;
                }
                // The low 16 bits are written big-endian even when the value overflowed.
                code[position] = (byte) (relative >>> 8);
                code[position + 1] = (byte) relative;
            } else {
                int relative = (offset + source) + 1;
                // Wide references are written as four big-endian bytes.
                code[position] = (byte) (relative >>> 24);
                code[position + 1] = (byte) (relative >>> 16);
                code[position + 2] = (byte) (relative >>> 8);
                code[position + 3] = (byte) relative;
            }
        }
        return needsWide;
    }

    // Visits the labels reachable from this one, using nextListElement as a work list
    public final void merge(CodeLabel label, long inputStackSize, int outputStackSize) {
        CodeLabel nextLabel;
        for (CodeLabel current = this; current != null; current = nextLabel) {
            nextLabel = current.nextListElement;
            // The label is unlinked before processing, so the nextListElement == null test below
            // can queue it again later in the walk.
            current.nextListElement = null;
            int currentFlags = current.flags;
            addEdge: {
                // With a label, flag 0x800 marks a label already visited and skips it. With 0x100
                // set, an edge to the first target of label's outgoing edges is prepended, unless
                // both labels carry 0x400 bit sets that share a bit.
                if (label != null) {
                    if ((currentFlags & 0x800) != 0) {
                        continue;
                    }
                    int newFlags = currentFlags | 0x800;
                    current.flags = newFlags;
                    if ((newFlags & 0x100) != 0) {
                        if ((newFlags & 0x400) != 0 && (label.flags & 0x400) != 0) {
                            for (int i = 0; i < current.references.length; i++) {
                                if ((current.references[i] & label.references[i]) != 0) {
                                    break addEdge;
                                }
                            }
                        }
                        LinkNode edge = new LinkNode((byte) 6);
                        edge.info = current.inputStackTop;
                        edge.target = (CodeLabel) label.outgoingEdges.target;
                        edge.next = current.outgoingEdges;
                        current.outgoingEdges = edge;
                    }
                } else {
                    // Without a label, inputStackSize packs a word index in its high 32 bits and a
                    // bit mask in its low 32. A label whose set already holds that bit is skipped.
                    // Otherwise the set is allocated on first use with outputStackSize / 32 + 1
                    // words, and the bit is added. For example, (1L << 32) | 4 sets bit 2 of word
                    // 1.
                    if ((currentFlags & 0x400) != 0 && (current.references[(int) (inputStackSize >>> 32)] & (int) inputStackSize) != 0) {
                        continue;
                    }
                    if ((currentFlags & 0x400) == 0) {
                        current.flags = currentFlags | 0x400;
                        current.references = new int[outputStackSize / 32 + 1];
                    }
                    current.references[(int) (inputStackSize >>> 32)] |= (int) inputStackSize;
                }
            }
            for (LinkNode outgoingEdge = current.outgoingEdges; outgoingEdge != null; outgoingEdge = (LinkNode) outgoingEdge.next) {
                // With 0x80 set, the second edge in the list is not followed. Every other target
                // not already queued is pushed to the front of the work list.
                if ((current.flags & 0x80) == 0 || outgoingEdge != (LinkNode) current.outgoingEdges.next) {
                    CodeLabel to = (CodeLabel) outgoingEdge.target;
                    if (to.nextListElement == null) {
                        to.nextListElement = nextLabel;
                        nextLabel = to;
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return new StringBuffer("L").append(System.identityHashCode(this)).toString();
    }
}
