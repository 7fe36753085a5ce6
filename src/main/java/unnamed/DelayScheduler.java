/*
 * Schedules a continuation resume, or a Runnable with its context, by a millisecond time value.
 */
package unnamed;

public interface DelayScheduler {
   void scheduleResume(long timeMillis, ResumableContinuation continuation);

   Disposable3 scheduleDelayed(long timeMillis, Runnable block, TaskContext context);
}
