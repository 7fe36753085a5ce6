package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlaggedParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlaggedParcel> CREATOR = new rx6( (byte)9 );
    public int   value;
    public boolean enabled;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2 and 3 follow in order; each is tagged with size 4 to match the single int
        // written after it.
        int start = SafeParcelWriter.y( parcel, 20293 );
        int v = this.value;
        SafeParcelWriter.A( parcel, 2, 4 );
        parcel.writeInt( v );
        boolean e = this.enabled;
        SafeParcelWriter.A( parcel, 3, 4 );
        // The boolean is stored as an int: 1 for true, 0 for false.
        parcel.writeInt( e ? 1 : 0 );
        SafeParcelWriter.z( parcel, start );
    }
}
