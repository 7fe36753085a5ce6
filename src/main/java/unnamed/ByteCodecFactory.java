/*
 * Stores a field number, a wire type narrowed to a byte and a ValueCodec, and create passes the
 * three into a new TimeoutPolicy. equals compares the number and wire type directly and the codecs
 * through uj2.b, while hashCode folds all three together.
 */
package unnamed;

public final class ByteCodecFactory implements ValueResolver {
    public final int fieldNumber;
    public final byte wireType;
    public final ValueCodec codec;

    public ByteCodecFactory(int fieldNumber, int wireType, ValueCodec codec) {
        this.fieldNumber = fieldNumber;
        this.wireType = (byte) wireType;
        this.codec = codec;
    }

    @Override
    public final TernaryCombiner create(ResolveContext resolver) {
        byte wireType = this.wireType;
        ValueCodec codec = this.codec;
        int tag = this.fieldNumber;
        return new TimeoutPolicy(tag, wireType, codec);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ByteCodecFactory) {
            ByteCodecFactory delegate = (ByteCodecFactory) obj;
            return delegate.fieldNumber == this.fieldNumber && delegate.wireType == this.wireType && uj2.b(delegate.codec, this.codec);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses multiplier 31 at each step: field 3, codec hash 10 and wire type 2 give
        // (3*31+10)*31+2 = 3195.
        int result = this.fieldNumber * 31;
        result += this.codec.hashCode();
        return (result * 31) + this.wireType;
    }
}
