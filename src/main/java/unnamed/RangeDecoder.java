/*
 * Decodes bits with adaptive 11-bit probabilities in the manner of an LZMA range decoder.
 * Subclasses refill range and code in normalize, which decodeBit calls before every bit, and
 * decodeBitTree chains decodeBit calls over a probability array. The kind byte set by the
 * constructors affects only toString here.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public abstract class RangeDecoder {
    public byte kind;
    public int range;
    public int code;

    // Bit 0 and bit 1 of the mask select the default (0) for range and code.
    public RangeDecoder(int range, int code, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? 0 : range, (defaultsMask & 2) != 0 ? 0 : code, (byte) 1);
    }

    public RangeDecoder(int range, int code, byte kind) {
        this.kind = kind;
        this.range = range;
        this.code = code;
    }

    public RangeDecoder() {
        this.kind = 2;
        this.range = 0;
        this.code = 0;
    }

    public static RangeBits copyState(RangeDecoder decoder) {
        return new RangeBits(decoder.range + decoder.code, 1, (byte) 0);
    }

    public static RangeBits createState() {
        return new RangeBits(0, 1, (byte) 0);
    }

    public static final void resetProbs(short[] buffer) {
        // 1024 is half of the 2048 scale used in decodeBit, so every bit starts out equally
        // likely.
        Arrays.fill(buffer, (short) 1024);
    }

    public abstract void normalize() throws IOException;

    public final int decodeBit(short[] probs, int index) throws IOException {
        normalize();
        short prob = probs[index];
        int bound = (range >>> 11) * prob;
        // XOR with 0x80000000 makes this signed comparison act as an unsigned one, because range
        // and code use all 32 bits.
        if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
            range = bound;
            // The probability moves 1/32 of the remaining distance toward 2048 after a 0, and
            // toward 0 after a 1.
            probs[index] = (short) (prob + ((2048 - prob) >>> 5));
            return 0;
        } else {
            range -= bound;
            code -= bound;
            probs[index] = (short) (prob - (prob >>> 5));
            return 1;
        }
    }

    public final int decodeBitTree(short[] probs) throws IOException {
        int index = 1;
        do {
            // For an 8-entry array, bits 1, 0, 1 move index from 1 to 3 to 6 to 13, and 13 - 8
            // returns 5.
            index = (index << 1) | decodeBit(probs, index);
        } while (index < probs.length);
        return index - probs.length;
    }

    public void writeTo(RingBuffer buffer, ByteWriter output, BitSink sink, EncodeContext context, ExtraState extra) {
        sink.accept(buffer.itemAt(0));
    }

    public CursorPosition createReader(RingBuffer buffer) {
        return null;
    }

    @Override
    public final String toString() {
        // Kind 1, set by the mask constructor, prints the simple class name, or an empty string if
        // it is null; other kinds use Object.toString.
        switch (kind) {
            case 1:{
                Class type = getClass();
                String name = KotlinClasses.factory.classOf(type).simpleName();
                return name == null ? "" : name;
            }
            default:{
                return super.toString();
            }
        }
    }

}
