/*
 * An immutable record of nine fields that writes itself into a Parcel as a header-framed block,
 * each field tagged with an id from 1 to 9 in declaration order. CREATOR comes from CreatorFactory
 * with code 28.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableRecord> CREATOR =
            new CreatorFactory((byte) 28);

    public final int kind;
    public final int status;
    public final int count;
    public final long startTime;
    public final long endTime;
    public final String label;
    public final String description;
    public final int priority;
    public final int sequence;

    public ParcelableRecord(
            int kind, int status, int count, long startTime, long endTime, String label, String description, int priority, int sequence) {
        this.kind = kind;
        this.status = status;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = label;
        this.description = description;
        this.priority = priority;
        this.sequence = sequence;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginHeader is handed to endHeader after the last field, which closes the
        // block.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // Each fixed-size field gets a header with its id and byte size, 4 for ints and 8 for
        // longs, before the value itself. The two strings go through writeString with ids 6 and 7.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.kind);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.status);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        ParcelWriter.writeString(parcel, 6, this.label);
        ParcelWriter.writeString(parcel, 7, this.description);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.sequence);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
