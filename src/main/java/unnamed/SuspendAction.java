/*
 * Registers under EntryKeys.SUSPEND_ACTION and declares runSuspend, taking an action and
 * continuation.
 */
package unnamed;

public interface SuspendAction extends MapEntry {
   @Override
   default EntryKey getKey() {
      return EntryKeys.SUSPEND_ACTION;
   }

   Object runSuspend(OneArgFunction action, Continuation continuation);
}
