/*
 * Writes count and values into a parcel through the ty2 helpers. y returns a start position that z
 * later takes to close the object, with count under id 2 and values under id 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringArrayParcelable extends h2 {
    public static final Parcelable.Creator<StringArrayParcelable> CREATOR = new MultiParcelCreator((byte) 1);

    public int count;
    public String[] values;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int startPosition = ty2.y(parcel, 20293);
        int v1 = this.count;
        ty2.A(parcel, 2, 4);
        parcel.writeInt(v1);
        ty2.u(parcel, 3, this.values);
        ty2.z(parcel, startPosition);
    }
}
