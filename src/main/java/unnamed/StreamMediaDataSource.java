/*
 * Serves media reads from a seekable stream and tracks the stream offset, so reads at the current
 * offset skip the seek.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMediaDataSource extends MediaDataSource {
    public final SeekableStream stream;
    /**
     * The current stream offset; a failed read sets it to -1, which forces a seek on the next call
     * and skips the end check.
     */
    public long position;

    public StreamMediaDataSource(SeekableStream stream) {
        this.stream = stream;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        InputStream rawStream = this.stream.input;
        if (size == 0) {
            return 0;
        }
        try {
            if (position < 0) {
                return -1;
            }
            if (this.position != position) {
                // a position past the known end of the stream cannot be served
                if (this.position >= 0 && position >= this.position + ((long) rawStream.available())) {
                    return -1;
                }
                this.stream.seek(position);
                this.position = position;
            }
            // Requests are clamped to available(), so a read may return fewer bytes than asked, or
            // 0 when nothing is reported as available.
            if (size > rawStream.available()) {
                size = rawStream.available();
            }
            int bytesRead = this.stream.read(buffer, offset, size);
            if (bytesRead >= 0) {
                this.position += bytesRead;
                return bytesRead;
            }
        } catch (IOException ignored) {
        }
        this.position = -1;
        return -1;
    }

    @Override
    public final long getSize() {
        // A size of -1 reports that the size is unknown.
        return -1;
    }

    @Override
    public final void close() {
    }
}
