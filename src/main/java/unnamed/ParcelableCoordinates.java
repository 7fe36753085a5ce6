/*
 * Saved view state that carries three ints after the superclass's own state. The Parcel
 * constructor reads them in the same order that writeToParcel writes them, so any added field must
 * go in both places at the same position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCoordinates extends SavedStateBase {

    public static final Parcelable.Creator<ParcelableCoordinates> CREATOR = new CreatorFactory((byte) 11);
    public int firstValue;
    public int secondValue;
    public int thirdValue;

    public ParcelableCoordinates(Parcel parcel) {
        super(parcel, 0);
        this.firstValue = parcel.readInt();
        this.secondValue = parcel.readInt();
        this.thirdValue = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(firstValue);
        dest.writeInt(secondValue);
        dest.writeInt(thirdValue);
    }

    public ParcelableCoordinates() {}
}
