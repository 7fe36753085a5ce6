/*
 * Task that, when run, casts the holder's instance to TypedHolder2 and calls scheduleUpload for
 * the stored target at the next position (position + 1) with false; it returns null.
 */
package unnamed;

public final class DeferredCall implements Task {
   public final MapViewHolder holder;
   public final Node target;
   public final int position;

   public DeferredCall(MapViewHolder holder, Node target, int position) {
      this.holder = holder;
      this.target = target;
      this.position = position;
   }

   @Override
   public final Object run() {
      TypedHolder2 typedHolder = (TypedHolder2)holder.instance;
      int currentPosition = position;
      typedHolder.scheduleUpload(target, currentPosition + 1, false);
      return null;
   }
}
