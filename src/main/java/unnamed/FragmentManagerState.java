/*
 * Parcelable snapshot of fragment manager state. writeToParcel writes the fields in a fixed order,
 * and the reader behind CREATOR must read them back in exactly that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FragmentManagerState implements Parcelable {
   public static final Parcelable.Creator<FragmentManagerState> CREATOR = new StateCreator((byte) 13);
   public ArrayList addedFragments;
   public ArrayList activeFragments;
   public androidx.fragment.app.b[] backStackStates;
   public int primaryNavActiveIndex;
   public String transitionName;
   public ArrayList backStackNames;
   public ArrayList retainedFragments;
   public ArrayList savedStates;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The write order here is the parcel format: adding, removing or reordering a write breaks
      // reading of previously written state.
      parcel.writeStringList(addedFragments);
      parcel.writeStringList(activeFragments);
      parcel.writeTypedArray(backStackStates, flags);
      parcel.writeInt(primaryNavActiveIndex);
      parcel.writeString(transitionName);
      parcel.writeStringList(backStackNames);
      parcel.writeTypedList(retainedFragments);
      parcel.writeTypedList(savedStates);
   }
}
