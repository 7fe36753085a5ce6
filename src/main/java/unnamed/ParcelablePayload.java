/*
 * Parcelable holding one int, two booleans and two more ints, written as five numbered entries.
 * CREATOR comes from a MultiCreator built with kind 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePayload extends h2 {
    public static final Parcelable.Creator<ParcelablePayload> CREATOR = new MultiCreator((byte) 8);
    public final int first;
    public final boolean second;
    public final boolean third;
    public final int fourth;
    public final int fifth;

    public ParcelablePayload(int first, boolean second, boolean third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned by ty2.y is handed back to ty2.z once every field is written.
        int header = ty2.y(dest, 20293);
        // Each field is preceded by ty2.A with its id, 1 to 5 in field order, and 4; changing ids
        // or order changes the written layout.
        ty2.A(dest, 1, 4);
        dest.writeInt(this.first);
        ty2.A(dest, 2, 4);
        // Booleans are written as int 1 for true and 0 for false.
        dest.writeInt(this.second ? 1 : 0);
        ty2.A(dest, 3, 4);
        dest.writeInt(this.third ? 1 : 0);
        ty2.A(dest, 4, 4);
        dest.writeInt(this.fourth);
        ty2.A(dest, 5, 4);
        dest.writeInt(this.fifth);
        ty2.z(dest, header);
    }
}
