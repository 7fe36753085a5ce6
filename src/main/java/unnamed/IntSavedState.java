/*
 * Saves a single int index along with view state in a Parcel. The superclass state is written
 * first and the int after it, and the parcel constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class IntSavedState extends SavedStateBase {
   public static final Parcelable.Creator<IntSavedState> CREATOR;
   public final int selectedIndex;

   static {
      CREATOR = new CreatorFactory((byte)7);
   }

   public IntSavedState(int selectedIndex) {
      super(AbsSavedState.EMPTY_STATE);
      this.selectedIndex = selectedIndex;
   }

   /**
    * Must read in the order writeToParcel wrote, superclass state then the int; reordering would
    * shift every value read.
    */
   public IntSavedState(Parcel parcel) {
      super(parcel, 0);
      this.selectedIndex = parcel.readInt();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeInt(this.selectedIndex);
   }
}
