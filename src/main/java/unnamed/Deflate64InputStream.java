/*
 * Decompresses Deflate64 data from a wrapped stream by passing each read to an Inflater64. Once
 * the inflater reports end of data, it is closed and dropped, so later reads return -1 and
 * available returns 0. close releases the inflater, ignoring its IOException, and then closes the
 * wrapped stream, clearing both references.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class Deflate64InputStream extends CompressorInputStream {
    public final byte[] singleByte;
    public InputStream input;
    public Inflater64 inflater;

    public Deflate64InputStream(InputStream inputStream) {
        super();
        this.singleByte = new byte[1];
        this.inflater = new Inflater64(inputStream);
        this.input = inputStream;
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        Inflater64 inflater64 = this.inflater;
        if (inflater64 != null) {
            return inflater64.reader.available();
        }
        return 0;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        try {
            Inflater64 inflater64 = this.inflater;
            if (inflater64 != null) {
                try {
                    ((Closeable) inflater64).close();
                } catch (IOException unused) {
                }
            }
            this.inflater = null;
        } finally {
            InputStream inputStream = this.input;
            if (inputStream != null) {
                inputStream.close();
                this.input = null;
            }
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bytes, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        Inflater64 inflater64 = this.inflater;
        if (inflater64 == null) {
            return -1;
        }
        int inflate;
        try {
            inflate = inflater64.inflate(off, len, bytes);
        } catch (RuntimeException e) {
            // Runtime failures during inflation surface as IOException, the type stream callers
            // expect.
            throw new IOException("Invalid Deflate64 input", e);
        }
        Inflater64 inflater642 = this.inflater;
        Object buffer = inflater642.window.buffer;
        // End of data closes the inflater at once instead of waiting for close, and the null field
        // then makes later reads return -1.
        if (inflate == -1) {
            if (inflater642 != null) {
                try {
                    ((Closeable) inflater642).close();
                } catch (IOException unused) {
                }
            }
            this.inflater = null;
        }
        return inflate;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        int read;
        // Loops while the array read returns 0, so this returns only a byte or -1; the byte is
        // widened with & 255, e.g. byte -1 becomes 255.
        do {
            read = read(this.singleByte);
            if (read == -1) {
                return -1;
            }
        } while (read == 0);
        boolean z = read == 1;
        byte b = this.singleByte[0];
        if (z) {
            return b & 255;
        }
        // The array has length 1, so any count other than 1 goes to ErrorReporter.illegalState.
        ErrorReporter.illegalState(TextUtils2.concatInt(read, "Invalid return value from read: "));
        return 0;
    }
}
