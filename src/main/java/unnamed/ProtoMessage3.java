/*
 * Serializes the message into an array sized by c(). It looks up the ma7 schema for the runtime
 * class in ia7.c, writes through the output's mo6 writer (creating one if the output has none),
 * and checks that the whole array was filled.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage3 {
    protected int memoizedSize;

    public abstract int computeSerializedSize(ma7 schema);

    public final byte[] toByteArray() {
        try {
            // Only v87 subclasses can use this. Any other subclass fails the cast with
            // ClassCastException.
            v87 message = (v87) this;
            int size = message.c();
            byte[] bytes = new byte[size];
            x77 output = new x77(bytes, size);
            ia7 registry = ia7.c;
            Class<?> cls = message.getClass();
            ma7 schema = registry.a(cls);
            mo6 writer = output.a;
            if (writer == null) {
                writer = new mo6(output);
            }
            schema.c(message, writer);
            // Any gap left means the schema wrote fewer bytes than c() reported, for example size
            // 10 with position 8. That raises IllegalStateException instead of returning a partly
            // filled array.
            if (size - output.position == 0) {
                return bytes;
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            CompatDelegate.reportFailure(StringTemplates.l("Serializing ", getClass().getName(), " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }
}
