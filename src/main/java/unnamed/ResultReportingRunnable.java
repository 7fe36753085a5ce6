/*
 * Runs a task and reports its outcome to the callback held by a DismissAction; the mode decides
 * whether a failure also propagates and whether success is reported.
 */
package unnamed;

public final class ResultReportingRunnable implements Runnable {
   public final byte mode;
   public final Runnable task;
   public final DismissAction callbackHolder;

   public ResultReportingRunnable(Runnable task, DismissAction callbackHolder, byte mode) {
      this.mode = mode;
      this.task = task;
      this.callbackHolder = callbackHolder;
   }

   // mode 0 reports and rethrows, mode 1 only reports, any other mode also reports success
   @Override
   public final void run() {
      byte mode = this.mode;
      DismissAction callbackHolder = this.callbackHolder;
      Runnable task = this.task;

      switch(mode) {
         case 0:
            try {
               task.run();
            } catch (Exception e) {
               ((ResultCallback)callbackHolder.callback).onError(e);
               // Rethrowing lets whatever runs this see the failure too, after the callback has
               // been told.
               throw e;
            }
            break;
         case 1:
            try {
               task.run();
            } catch (Exception e) {
               ((ResultCallback)callbackHolder.callback).onError(e);
            }
            // The exception stops here, so the caller sees a normal return.
            break;
         default:
            ResultCallback callback = (ResultCallback)callbackHolder.callback;

            try {
               task.run();
               // Reached only when the task returns normally; an exception thrown by onSuccess
               // itself is caught below and reported as an error.
               callback.onSuccess(null);
            } catch (Exception e) {
               callback.onError(e);
            }
      }
   }
}
