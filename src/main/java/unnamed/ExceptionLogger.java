/*
 * Logger whose logException prints the stack trace for every logLevel value, since the default
 * case shares the only branch.
 */
package unnamed;

public final class ExceptionLogger extends BaseLogger {
   public final byte logLevel;

   public ExceptionLogger(byte logLevel) {
      this.logLevel = logLevel;
   }

   @Override
   public final void logException(Exception e) {
      switch(this.logLevel) {
      case 0:
      default:
         e.printStackTrace();
      }
   }
}
