package unnamed;

import java.io.IOException;

/**
 * Wrapper for an IOException that can be thrown from a function that doesn't declare being able to throw an IOException.
 */
public final class WrappedIoException extends RuntimeException {
   /**
    * Kept unchanged, while reportedCause may be replaced later.
    */
   public final IOException originalCause;
   /**
    * Starts as the same exception as originalCause.
    */
   public IOException reportedCause;

   public WrappedIoException(IOException cause) {
      super(cause);
      this.originalCause = cause;
      this.reportedCause = cause;
   }
}
