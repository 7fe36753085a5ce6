/*
 * Response body whose behaviour depends on kind. Kind 0 holds the content type as a String and
 * parses it on each contentType call. Any other kind holds an already-parsed ContentMediaType in
 * value. Both kinds return the stored length and the stored bodySource. For non-zero kinds the
 * source is cast to BufferSource, so a source of another type throws ClassCastException there.
 */
package unnamed;

public final class ResponseBodyImpl extends Response2 {
    public final ReadableSource bodySource;
    public final long length;
    public final Object value;

    public final byte kind;
    
    public ResponseBodyImpl(Object value, long length, ReadableSource source, byte kind) {
        this.kind = kind;
        this.value = value;
        this.length = length;
        this.bodySource = source;
    }

    @Override
    public final ContentMediaType contentType() {
        // Kind 0 returns null both for a missing string and for one that parseMimeType rejects,
        // and never throws.
        switch (kind) {
            case 0: {
                String contentType = (String) this.value;
                if (contentType != null) {
                    try {
                        ContentMediaType mediaType = GeneralUtils.parseMimeType(contentType);
                        return mediaType;
                    } catch (IllegalArgumentException unused) {
                        return null;
                    }
                }
                return null;
            }
            default: {
                // Non-zero kinds return the stored object cast directly, so a null value yields
                // null.
                return (ContentMediaType) this.value;
            }
        }
    }

    @Override
    public final long contentLength() {
        switch (kind) {
            case 0: {
                return length;
            }
            default: {
                long length = this.length;
                return length;
            }
        }
    }

    @Override
    public final ReadableSource source() {
        switch (kind) {
            case 0: {
                ReadableSource bufferedSource = bodySource;
                return bufferedSource;
            }
            default: {
                // The cast requires a non-zero-kind body to hold a BufferSource.
                ReadableSource bufferedSource = (BufferSource) bodySource;
                return bufferedSource;
            }
        }
    }
}
