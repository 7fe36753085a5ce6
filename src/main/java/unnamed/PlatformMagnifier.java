/*
 * Shows an Android Magnifier held in target, with points passed as longs that each pack two float
 * bit patterns.
 */
package unnamed;

import android.widget.Magnifier;

public final class PlatformMagnifier extends PlatformAdapter {
   public PlatformMagnifier(Object target, byte kind) {
      super(target, kind);
   }

   @Override
   public final void showMagnifier(long position, long size, float zoom) {
      Magnifier magnifier = (Magnifier)this.target;
      // A NaN zoom leaves the magnifier's current zoom unchanged.
      if (!Float.isNaN(zoom)) {
         magnifier.setZoom(zoom);
      }

      // The packed size is only used when it is specified.
      if ((0x7fffffff7fffffffL & size) != 9205357640488583168L) {
         // Each long holds x's float bits in the high 32 bits and y's in the low 32; the
         // four-argument show uses size's halves as the magnifier's own center, next to the source
         // center taken from position.
         magnifier.show(Float.intBitsToFloat((int)(position >> 32L)), Float.intBitsToFloat((int)(position & 4294967295L)), Float.intBitsToFloat((int)(size >> 32L)), Float.intBitsToFloat((int)(size & 4294967295L)));
      } else {
         magnifier.show(Float.intBitsToFloat((int)(position >> 32L)), Float.intBitsToFloat((int)(position & 4294967295L)));
      }

   }
}
