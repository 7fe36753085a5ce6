/*
 * Safe-parcelable carrying an int and a boolean. It writes them as fields 2 and 3 inside a
 * SafeParcelWriter object header, and FlaggedParcelCreator supplies CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlaggedParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlaggedParcel> CREATOR = new FlaggedParcelCreator( (byte)9 );
    public int   value;
    public boolean enabled;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must be passed to finishObjectHeader, so every field write
        // has to sit between these two calls.
        int start = SafeParcelWriter.beginObjectHeader( parcel );
        int v = this.value;
        SafeParcelWriter.writeInt( parcel, 2, v );
        boolean e = this.enabled;
        SafeParcelWriter.writeBoolean( parcel, 3, e );
        SafeParcelWriter.finishObjectHeader( parcel, start );
    }
}
