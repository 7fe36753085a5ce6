/*
 * Wraps another response body: content type, length and close go straight to the delegate.
 * source() returns one buffered source, built around the delegate's source through a SourceWrapper
 * that is given this object.
 */
package unnamed;

import java.io.IOException;

public final class ForwardingResponseBody extends Response2 {
   public final Response2 delegate;
   public final RealBufferedSource bufferedSource;
   public IOException ioException;

   public ForwardingResponseBody(Response2 responseBody) {
      this.delegate = responseBody;
      // Built once in the constructor, so the delegate's source() is read once and every source()
      // call returns the same buffered source.
      SourceWrapper source = new SourceWrapper(this, responseBody.source());
      this.bufferedSource = new RealBufferedSource(source);
   }

   @Override
   public final MediaType contentType() {
      return this.delegate.contentType();
   }

   @Override
   public final void close() {
      this.delegate.close();
   }

   @Override
   public final long contentLength() {
      return this.delegate.contentLength();
   }

   @Override
   public final BufferedSource source() {
      return this.bufferedSource;
   }
}
