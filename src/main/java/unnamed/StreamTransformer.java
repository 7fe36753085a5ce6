/*
 * Base for stream transformers that record at construction the types they handle and wrap an input
 * stream through transform. readResult returns null unless a subclass overrides it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamTransformer
{

    public final Class supportedTypes[];

    public StreamTransformer(Class... types)
    {
        // Keeps the varargs array as passed.
        supportedTypes = types;
    }

    public Object readResult(ByteBlock byteblock) throws ResultReadException
    {
        return null;
    }

    public abstract InputStream transform(String name, InputStream inputstream, long length, ByteBlock byteblock, byte bytes[])
        throws IOException;
}
