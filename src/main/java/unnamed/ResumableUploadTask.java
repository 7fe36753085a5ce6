/*
 * Sends a window update with the stored offset and length through the connection's writer. An
 * IOException fails the connection with codes 2 and 2 plus the exception instead of propagating,
 * and either way execute returns -1.
 */
package unnamed;

import java.io.IOException;

public final class ResumableUploadTask extends QueuedTask {
    public final StreamConnection channel;
    public final int offset;
    public final long length;

    public ResumableUploadTask(String name, StreamConnection channel, int offset, long length) {
        super(name, true);
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final long execute() {
        StreamConnection channel = this.channel;
        try {
            channel.writer.windowUpdate(offset, length);
            return -1L;
        } catch (IOException e) {
            channel.failConnection(2, 2, e);
            return -1L;
        }
    }
}
