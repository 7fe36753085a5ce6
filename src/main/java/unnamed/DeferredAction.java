/*
 * Runnable whose id picks the work: id 0 calls nj0.e on the target, and any other id makes the
 * target invalidate its menu.
 */
package unnamed;

public final class DeferredAction implements Runnable {
   public final byte id;
   public final nj0 target;

   public DeferredAction(nj0 target, byte id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.id) {
      case 0:
         nj0.e(this.target);
         break;
      default:
         this.target.invalidateMenu();
      }

   }
}
