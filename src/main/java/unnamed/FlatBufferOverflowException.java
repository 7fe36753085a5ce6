/*
 * IOException for a write that runs past the end of a fixed-size byte array. Both constructors
 * keep the IndexOutOfBoundsException that triggered it as the cause.
 */
package unnamed;

import java.io.IOException;

public final class FlatBufferOverflowException extends IOException {
    public FlatBufferOverflowException(String detail, IndexOutOfBoundsException cause) {
        // An empty detail leaves the fixed message ending in a colon and space; otherwise the
        // detail is appended after it.
        super((detail.length() == 0 ? new String("CodedOutputStream was writing to a flat byte array and ran out of space.: ") : "CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(detail)), cause);
    }

    public FlatBufferOverflowException(IndexOutOfBoundsException cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }
}
