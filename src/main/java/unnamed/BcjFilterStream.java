/*
 * Stream transformer for BCJ-filtered data that passes the input stream to the stored wrapper
 * factory. The coder name, length, block and password are not used.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BcjFilterStream extends StreamTransformer {
    public final StreamWrapperFactory filter;

    public BcjFilterStream(StreamWrapperFactory streamWrapperFactory) {
        super();
        this.filter = streamWrapperFactory;
    }

    @Override
    public final InputStream transform(String coder, InputStream stream, long uncompressedLength, ByteBlock block, byte[] password) throws IOException {
        try {
            return this.filter.wrap(stream);
        } catch (AssertionError e) {
            // An AssertionError from the factory is rethrown as an IOException that names the
            // coder and keeps the original error as its cause.
            throw new IOException(StringTemplates.join("BCJ filter used in ", coder, " needs XZ for Java > 1.4 - see https://commons.apache.org/proper/commons-compress/limitations.html#7Z"), e);
        }
    }
}
