/*
 * Counts the bytes passing through a wrapped ByteSource: each read adds its returned count to
 * bytesRead, while end of stream (-1) passes through uncounted.
 */
package unnamed;

public final class CountingSource extends DelegatingSource {
   public long bytesRead;

   @Override
   public final long read(DataBuffer sink, long byteCount) {
      long read = delegate.read(sink, byteCount);
      if (read == -1L) {
         return -1L;
      } else {
         bytesRead += read;
         return read;
      }
   }

   public CountingSource(ByteSource delegate) {
      super(delegate);
   }
}
