/*
 * Represents content whose backing object depends on kind: 0 reads a DataSource and reports
 * progress, 1 reads a File, 2 holds a ByteChunk in memory, and any other value delegates to
 * another BaseContent. size, contentType and writeTo each switch on the same kind, so source and
 * data must hold the types that kind expects.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

public final class ContentSource extends BaseContent {
    public Object data;
    public Object source;
    /**
     * For kind 0, source is a DataSource and data a CountDownAction. For 1, data is a File and for
     * 2 a ByteChunk, with source a ContentType in both. Otherwise source is a BaseContent and data
     * a ContentType.
     */
    public final byte kind;

    public ContentSource(Object source, Object data, byte kind) {
        this.kind = kind;
        this.source = source;
        this.data = data;
    }

    @Override
    public final long size() {
        switch (kind) {
            case 0:
                DataSource src = (DataSource) source;
                return src.length();
            case 1:
                File file = (File) data;
                return file.length();
            case 2:
                ByteChunk buffer = (ByteChunk) data;
                return buffer.size();
            default:
                BaseContent content = (BaseContent) source;
                return content.size();
        }
    }

    @Override
    public final ContentType contentType() {
        switch (kind) {
            case 0:
                DataSource src = (DataSource) source;
                return src.mediaType;
            case 1:
                ContentType mediaType1 = (ContentType) source;
                return mediaType1;
            case 2:
                ContentType mediaType2 = (ContentType) source;
                return mediaType2;
            // For delegated content the type comes from data, not from the wrapped BaseContent.
            default:
                ContentType mediaType3 = (ContentType) data;
                return mediaType3;
        }
    }

    @Override
    public final void writeTo(BufferSink sink) {
        try {
            switch (kind) {
                case 0: {
                    // Bytes pass from the DataSource through the buffering wrapper and the
                    // progress wrapper into sink, so progress sees everything written. The flush
                    // before returning passes on whatever the buffer still holds.
                    ProgressSink progressSink = new ProgressSink(this, sink, (CountDownAction) data);
                    BufferingSink buffer = new BufferingSink(progressSink);
                    DataSource src = (DataSource) source;
                    src.writeTo(buffer, false);
                    buffer.flush();
                    return;
                }
                case 1: {
                    File file = (File) data;
                    Logger logger = FileSources.logger;
                    StreamSource fileSource = new StreamSource(new FileInputStream(file), SourceTimeout.NONE);
                    try {
                        sink.writeAll(fileSource);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            Closeables.closeFinally(fileSource, e);
                        }
                    }
                    fileSource.close();
                    return;
                }
                case 2: {
                    ByteChunk chunk = (ByteChunk) data;
                    sink.write(chunk);
                    return;
                }
                default:
                    BaseContent content = (BaseContent) source;
                    content.writeTo(sink);
                    return;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sets kind 0 but leaves source and data null, so both must be assigned before any method is
     * called.
     */
    public ContentSource() {
        this.kind = 0;
    }

    /**
     * The unchecked cast to T lets a checked exception escape without being declared. The method
     * never returns; its return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
