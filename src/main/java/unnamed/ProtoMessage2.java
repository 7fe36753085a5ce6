/*
 * Base for messages that serialize into a caller-supplied byte array, report their encoded size
 * and print themselves. writeToBytes runs writeTo over a writer limited to the given length and
 * requires that room to be filled exactly. computeSize treats the message as an l17 and sums the
 * encoded size of each field not at its default.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class ProtoMessage2 {
    public abstract void writeTo(n96 msgWriter) throws hg0;

    public static final void writeToBytes(ProtoMessage2 protoMessage, byte[] byteArray, int length) {
        try {
            n96 messageWriter = new n96(byteArray, length);
            protoMessage.writeTo(messageWriter);
            Buffer byteBuffer = (ByteBuffer) messageWriter.b;
            // Room left over after writeTo means the given length exceeded what was written, which
            // raises IllegalStateException naming the remaining count.
            if (!(byteBuffer.remaining() == 0)) {
                throw new IllegalStateException("Did not write as much data as expected, " + byteBuffer.remaining() + " bytes remaining.");
            }
            return;
        } catch (IOException ioException) {
            CompatDelegate.throwRuntimeWithCause("Serializing to a byte array threw an IOException (should never happen).", ioException);
            return;
        }
    }

    public final int computeSize() {
        int firstFieldSize = 0;
        // Any subclass other than l17 makes computeSize fail with ClassCastException.
        l17 message = (l17) this;
        String text24 = message.l;
        String text14 = message.i;
        String text13 = message.h;
        String text8 = message.g;
        int tag6 = 6;
        int tag4 = 4;
        byte[] bytes4 = message.e;
        long field1 = message.a;
        int step = 1;
        // Fields count only when not at their default: zero numbers, arrays equal to n66.d_2, null
        // or "" text, and 180000 rather than 0 for field 15.
        if (!(field1 == 0)) {
            firstFieldSize = n96.t(field1) + n96.u(1);
        }
        int sums = firstFieldSize;
        o17[] entries = message.d;
        o17 entry;
        int entryIndex = 0;
        if (!(entries == null || entries.length <= 0)) {
            while (entryIndex < (message.d).length) {
                entry = message.d[entryIndex];
                entryIndex = entryIndex + 1;

            }
        }
        byte[] emptyBytes = n66.d_2;
        if (!Arrays.equals(bytes4, emptyBytes)) {
            sums += n96.u(tag4) + n96.v(bytes4.length) + bytes4.length;
        }

        if (!Arrays.equals(message.f, emptyBytes)) {
            byte[] bytes6 = message.f;
            sums += n96.u(tag6) + n96.v(bytes6.length) + bytes6.length;
        }

        if (!(text8 == null || text8.equals(""))) {
            sums += n96.p(8, text8);
        }
        int field11 = message.c;
        if (!(field11 == 0)) {
            // Negative values are charged a flat 10 bytes instead of n96.v.
            sums += n96.u(11) + (field11 >= 0 ? n96.v(field11) : 10);
        }
        if (!(text13 == null || text13.equals(""))) {
            sums += n96.p(13, text13);
        }
        if (!(text14 == null || text14.equals(""))) {
            sums += n96.p(14, text14);
        }
        long field15 = message.j;
        // For field 15 = -3 the expression gives (-1) ^ (-6) = 5, so small negative values stay
        // small before n96.t sizes them.
        if (!(field15 == 180000)) {
            // Zigzag-encoded signed value
            sums += n96.u(15) + n96.t((field15 >> 63) ^ (field15 << 1));
        }
        long field17 = message.b;
        if (!(field17 == 0)) {
            sums += n96.u(17) + n96.t(field17);
        }
        if (!Arrays.equals(message.k, emptyBytes)) {
            byte[] bytes18 = message.k;
            sums += n96.u(18) + n96.v(bytes18.length) + bytes18.length;
        }
        int[] ints = message.m;
        if (ints != null && ints.length > 0) {
            int intsSize = 0;
            int index = 0;
            while (index < message.m.length) {
                int element = message.m[index];
                intsSize += element >= 0 ? n96.v(element) : 10;
                index = index + (step);
            }
            // Each element adds its n96.v size, or 10 if negative, plus 2 more bytes: three
            // elements sized 1, 1 and 10 give 12 + 6 = 18.
            sums = sums + intsSize + (message.m.length * 2);
        }
        if (!(text24 == null || text24.equals(""))) {
            sums += n96.p(24, text24);
        }
        // Flag n adds one byte for the value plus the tag size of field 25, and only when true.
        return message.n ? sums + 1 + n96.u(25) : sums;
    }

    public final ProtoMessage2 cloneMessage() throws CloneNotSupportedException {
        // super.clone is Object.clone, so a subclass that is not Cloneable throws
        // CloneNotSupportedException, and the copy is shallow.
        ProtoMessage2 obj = (ProtoMessage2) super.clone();
        Object lock = tz6.a;
        return obj;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        try {
            StringBuffer outerStringBuffer = new StringBuffer();
            // sz4.u fills buffer; an IllegalAccessException or InvocationTargetException is
            // returned as text starting "Error printing proto: " instead of thrown.
            sz4.u(null, this, outerStringBuffer, buffer);
            return buffer.toString();
        } catch (IllegalAccessException e) {
            String c = String.valueOf(e.getMessage());
            return new String(c.length() == 0 ? new String("Error printing proto: ") : "Error printing proto: ".concat(c));
        } catch (InvocationTargetException e) {
            String c = String.valueOf(e.getMessage());
            return new String(c.length() == 0 ? new String("Error printing proto: ") : "Error printing proto: ".concat(c));
        }
    }
}
