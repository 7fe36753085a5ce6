/*
 * Parcelable holder of a location list with value semantics: equality and hash follow the list.
 * Writing stores the list as a typed list, and reading is left to the shared creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public final class LocationResult2 implements Parcelable {
    /**
     * Shared creator factory selected by kind 19.
     */
    public static final Parcelable.Creator<LocationResult2> CREATOR = new CreatorFactory((byte) 19);
    public ArrayList locations;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object argument) {
        if (this == argument) {
            return true;
        }
        if (!(argument instanceof LocationResult2)) {
            return false;
        }
        LocationResult2 locationResult = (LocationResult2) argument;
        return Objects.equals(this.locations, locationResult.locations);
    }

    @Override
    public final int hashCode() {
        // Objects.hash over the single list, so a null list hashes to 31 and equal lists give
        // equal hashes.
        return Objects.hash(this.locations);
    }

    @Override
    public final String toString() {
        return "LocationResult{locations=" + this.locations + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.locations);
    }
}
