/*
 * Immutable value for one stack frame (program counter, symbol, optional file, offset and
 * importance) with field-wise equality, a matching hash and a readable string.
 */
package unnamed;

public final class Frame extends AbstractFrame {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public Frame(String symbol, long pc, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof Frame) {
            Frame that = (Frame) o;
            // file may be null and is compared null-safely, two nulls counting as equal; symbol is
            // dereferenced directly, so it must be non-null.
            return this.pc == that.pc
                    && this.symbol.equals(that.symbol)
                    && (this.file == null
                    ? that.file == null
                    : this.file.equals(that.file))
                    && this.offset == that.offset
                    && this.importance == that.importance;
        }
        return false;
    }

    /**
     * Multiplies by 1000003 then XORs in each field in a fixed order, so equal frames always get
     * equal hashes and field order matters.
     */
    @Override public final int hashCode() {
        long x = this.pc;
        int h$ = 1;
        h$ *= 1000003;
        // Folds the 64-bit pc into 32 bits by XORing its high and low halves; e.g. pc 0x100000001
        // gives (int) 0x100000000, which is 0.
        h$ ^= (int) ((x >>> 32) ^ x);
        h$ *= 1000003;
        h$ ^= this.symbol.hashCode();
        h$ *= 1000003;
        // A null file contributes 0, consistent with equals treating two null files as equal.
        h$ ^= (this.file == null) ? 0 : this.file.hashCode();
        h$ *= 1000003;
        long x$1 = this.offset;
        h$ ^= (int) ((x$1 >>> 32) ^ x$1);
        h$ *= 1000003;
        h$ ^= this.importance;
        return h$;
    }

    @Override public final String toString() {
        return "Frame{"
                + "pc="
                + this.pc
                + ", symbol="
                + this.symbol
                + ", file="
                + this.file
                + ", offset="
                + this.offset
                + ", importance="
                + this.importance
                + "}";
    }
}
