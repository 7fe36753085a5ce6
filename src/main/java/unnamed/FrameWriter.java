/*
 * Contract for writing a payload into a BufferSink for a given stream id.
 */
package unnamed;

import java.io.IOException;

public interface FrameWriter {
    void writeTo(BufferSink sink, int streamId) throws IOException;
}
