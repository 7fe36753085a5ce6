/*
 * Two constants, NO_ACTION and SHOW_UPDATE_DIALOG, with no fields or behavior of their own.
 */
package unnamed;

public enum UpdateAction {
   NO_ACTION,
   SHOW_UPDATE_DIALOG;

   private UpdateAction() {
   }
}
