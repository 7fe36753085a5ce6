/*
 * Shared constants and helpers for message objects: a UTF-8 charset, a shared empty byte array, a
 * hash that folds a long to an int, and a merge of two messages. mergeFrom2 gets a builder from
 * the prototype through invokeMethod(5), loads the prototype into it, merges the second message
 * and returns builder.e().
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtils {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES = new byte[0];
    static {
        Charset.forName("ISO-8859-1");
        byte[] bytes = EMPTY_BYTES;
        ByteBuffer.wrap(bytes);
        int length = bytes.length;
        if (length < 0) {
            throw new IllegalArgumentException(SizeOverflowException.negativeSize());
        }
        if (length > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(SizeOverflowException.sizeLimitExceeded());
        }
    }
    /**
     * XORs the high 32 bits into the low 32; for example, 0x100000001 gives 1 ^ 1 = 0.
     */
    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }

    public static GeneratedMessageBase mergeFrom2(Object prototype, Object message) {
        GeneratedMessageBase defaultInstanceForType = (GeneratedMessageBase) (LiteMessage) prototype;
        q47 builder = (q47) defaultInstanceForType.invokeMethod(5);
        builder.a(defaultInstanceForType);
        LiteMessage other = (LiteMessage) message;
        // The message must be an instance of the class of the builder's a field; otherwise an
        // error is reported and null is returned.
        if (builder.a.getClass().isInstance(other)) {
            builder.a((GeneratedMessageBase) other);
            defaultInstanceForType = builder.e();
            return defaultInstanceForType;
        } else {
            ErrorReporter.reportError("mergeFrom(MessageLite) can only merge messages of the same type.");
            return null;
        }
    }
}
