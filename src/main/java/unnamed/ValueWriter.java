/*
 * Fluent writer of keyed values. Each method writes one object or primitive under a FieldKey, may
 * throw IOException, and returns a writer so calls can be chained.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {

    ValueWriter writeObject(FieldKey objectStream, Object object) throws IOException;
    ValueWriter writeBoolean(FieldKey objectStream, boolean value) throws IOException;
    ValueWriter writeInt(FieldKey objectStream, int value) throws IOException;
    ValueWriter writeDouble(FieldKey objectStream, double value) throws IOException;
    ValueWriter writeLong(FieldKey objectStream, long value) throws IOException;
}
