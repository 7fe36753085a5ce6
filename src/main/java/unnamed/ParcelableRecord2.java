/*
 * Parcelable record of four ints and a long, written in the SafeParcelWriter layout. A header is
 * opened with y, each field is written as a numbered entry with its byte size, and the header is
 * closed with z.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord2 extends AbstractSafeParcelable {
    public int count;
    public int flags;
    public int index;
    public int mode;
    public long timestamp;
    public static final Parcelable.Creator<ParcelableRecord2> CREATOR;

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlags) {
        // start is kept so that z can close this header. Each A(id, size) call comes before its
        // write: ids run 2 to 6 in the order mode, index, count, timestamp, flags, with size 4 for
        // each int and 8 for the long.
        int start = SafeParcelWriter.y(parcel, 20293);
        int mode = this.mode;
        SafeParcelWriter.A(parcel, 2, 4);
        parcel.writeInt(mode);
        int index = this.index;
        SafeParcelWriter.A(parcel, 3, 4);
        parcel.writeInt(index);
        int count = this.count;
        SafeParcelWriter.A(parcel, 4, 4);
        parcel.writeInt(count);
        long timestamp = this.timestamp;
        SafeParcelWriter.A(parcel, 5, 8);
        parcel.writeLong(timestamp);
        int flags = this.flags;
        SafeParcelWriter.A(parcel, 6, 4);
        parcel.writeInt(flags);
        SafeParcelWriter.z(parcel, start);
    }

    static {
        // Parcels are read back by the shared ActivityTransitionCreator, which is set up with a
        // mode byte.
        CREATOR = new ActivityTransitionCreator((byte)28);
    }
}
