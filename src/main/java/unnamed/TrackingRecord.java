/*
 * Parcelable record of a version number and three strings. writeToParcel opens a block with ty2.y,
 * writes version as field 2 and title, subtitle and url as fields 3, 4 and 5, and then closes the
 * block using the position ty2.y returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackingRecord extends h2 {

    public static final Parcelable.Creator<TrackingRecord> CREATOR = new MultiParcelCreator((byte) 3);

    public int version;

    public String title;

    public String subtitle;

    public String url;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ty2.y(dest, 20293);
        int i = this.version;
        ty2.A(dest, 2, 4);
        dest.writeInt(i);
        ty2.t(dest, 3, this.title);
        ty2.t(dest, 4, this.subtitle);
        ty2.t(dest, 5, this.url);
        ty2.z(dest, header);
    }
}
