/*
 * Abstract throwable base that carries an ErrorInfo reason set once at construction.
 */
package unnamed;

public abstract class ProcessingException extends Throwable {
   public final ErrorInfo reason;

   public ProcessingException(ErrorInfo reason) {
      this.reason = reason;
   }
}
