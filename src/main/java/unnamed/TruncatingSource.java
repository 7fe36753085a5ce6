/*
 * Reads a response body until the underlying read reports end of stream, then signals completion
 * once through responseBodyComplete. eof and the inherited closed flag gate later calls: reads
 * after the end return -1 without reading, and close signals completion only if the end was never
 * reached.
 */
package unnamed;

public final class TruncatingSource extends BodySource {
   public boolean eof;

   public TruncatingSource(ResponseCodec codec) {
      super(codec);
   }

   @Override
   public final long read(Buffer2 sink, long byteCount) {
      sink.getClass();
      // Negative counts are rejected before the closed check, so they fail even on a closed
      // source.
      if (byteCount >= 0L) {
         if (this.closed) {
            Exceptions.throwIllegalState("closed");
            return 0L;
         } else if (this.eof) {
            return -1L;
         } else {
            long read = super.read(sink, byteCount);
            if (read == -1L) {
               // eof is set first, so later reads and close skip both the delegate and a second
               // completion call.
               this.eof = true;
               this.responseBodyComplete();
               return -1L;
            }

            return read;
         }
      } else {
         Exceptions.throwIllegalArgument(CoreUtils.appendLong(byteCount, "byteCount < 0: "));
         return 0L;
      }
   }

   @Override
   public final void close() {
      // Repeated close calls do nothing after the first one.
      if (!this.closed) {
         if (!this.eof) {
            this.responseBodyComplete();
         }

         this.closed = true;
      }
   }
}
