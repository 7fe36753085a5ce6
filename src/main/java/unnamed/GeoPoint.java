/*
 * Writes a latitude and longitude pair into a Parcel in safe-parcelable form: it opens a header,
 * writes each double under its own field number (2, then 3), and closes the header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<GeoPoint> CREATOR = new ActivityTransitionCreator((byte) 10);
	public double latitude;
	public double longitude;
	
	@Override
	public final void writeToParcel(Parcel parcel, int n) {
		int header = SafeParcelWriter.beginHeader(parcel, 20293);
		double d = this.latitude;
		SafeParcelWriter.writeFieldHeader(parcel, 2, 8);
		parcel.writeDouble(d);
		d = this.longitude;
		SafeParcelWriter.writeFieldHeader(parcel, 3, 8);
		parcel.writeDouble(d);
		SafeParcelWriter.finishHeader(parcel, header);
	}
}
