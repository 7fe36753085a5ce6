/*
 * Wraps an InputStream in an ac5 whose second argument depends on kind. Kinds 0 to 4 build an e70
 * with a fixed mode byte and b value, and any other kind builds a wk4 with c set to 0 and b to 5.
 * clone delegates to the superclass.
 */
package unnamed;

import java.io.InputStream;

public final class StreamWrapperFactory extends xq1 {
    public final byte kind;


    public StreamWrapperFactory(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final InputStream a(InputStream inputStream) {
        switch (this.kind) {
            case 0:
                e70 deflater = new e70((byte) 2);
                deflater.b = 8;
                return new ac5(inputStream, deflater);
            case 1:
                e70 inflater = new e70((byte) 3);
                inflater.b = 4;
                return new ac5(inputStream, inflater);
            case 2:
                e70 deflater5 = new e70((byte) 1);
                deflater5.b = 0;
                return new ac5(inputStream, deflater5);
            case 3:
                e70 inflater5 = new e70((byte) 5);
                inflater5.b = 0;
                return new ac5(inputStream, inflater5);
            case 4:
                e70 deflater4 = new e70((byte) 6);
                deflater4.b = 0;
                return new ac5(inputStream, deflater4);
            default:
                wk4 decompressor = new wk4((byte) 1);
                decompressor.c = 0;
                decompressor.b = 5;
                return new ac5(inputStream, decompressor);
        }
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException becomes an unchecked RuntimeException with no message
            // or cause, so callers need not declare it.
            throw new RuntimeException();
        }
    }

}
