/*
 * Forwarding source with two modes set by the constructor. Kind 0 holds a g70 and, on close,
 * closes that g70's b before the delegate. Kind 1 holds a wy3, and a read that throws IOException
 * stores the exception in wy3.d before rethrowing it.
 */
package unnamed;

import java.io.IOException;

public final class SourceWrapper extends ForwardingSource {

  public final byte kind;
  public final lu4 upstream;

  public SourceWrapper(Source delegate, g70 dg) {
    super( delegate );
    this.kind = 0;
    this.upstream = dg;
  }

  public SourceWrapper(wy3 body, g50 delegate2) {
    super( delegate2 );
    this.kind = 1;
    this.upstream = body;
  }

  @Override
  public final long read(Buffer sink, long byteCount) throws IOException {
    if (this.kind != 1) {
      return super.read(sink, byteCount);
    }
    try {
      return super.read(sink, byteCount);
    } catch (IOException e) {
      // remember the failure on the wrapping body before passing it on
      ((wy3)this.upstream).d = e;
      throw e;
    }
  }

  @Override
  public final void close() throws IOException {
    byte kind = this.kind;
    if (kind != 0) {
      super.close();
      return;
    }
    ((g70)this.upstream).b.close();
    super.close();
  }
}
