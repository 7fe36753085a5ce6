/*
 * Saved state that carries one string. The parcel constructor reads the base state and then the
 * text, and writeToParcel writes them in the same order. Both sides must keep that order for the
 * string to be read from the right position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextSavedState extends SavedStateBase {
   /**
    * The static CREATOR is what Parcelable needs to rebuild instances; here it is a
    * ParcelableCreator of kind 11.
    */
   public static final Parcelable.Creator<TextSavedState> CREATOR = new ParcelableCreator((byte) 11);
   public String text;

   public TextSavedState(Parcel source) {
      super(source, 0);
      this.text = source.readString();
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeString(this.text);
   }

   /**
    * The no-argument constructor leaves text null.
    */
   public TextSavedState() {}
}
