/*
 * Wraps a Bundle as a safe-parcelable object whose parcel form is a header plus the bundle as
 * field 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new BundleCreator((byte) 10);
    public final Bundle bundle;

    public BundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader after every field is
        // written, so that the header can be completed.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeBundle(parcel, 1, this.bundle);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
