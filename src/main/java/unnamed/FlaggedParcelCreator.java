/*
 * Rebuilds a FlaggedParcel from a safe-parcel stream. The header gives the end position, and field
 * headers are read until that position is reached: field 2 goes into value, field 3 into enabled,
 * and any other field id is skipped. newArray supplies typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator of safe-parcelled objects, chosen by kind: 9 reads a FlaggedParcel (field 2 the int
 * value, field 3 the enabled flag), the fields FlaggedParcel.writeToParcel writes.
 */
@SuppressWarnings("rawtypes")
public final class FlaggedParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public FlaggedParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        FlaggedParcel out = new FlaggedParcel();
        // The returned end bounds the loop below, so reading stops there even if the parcel holds
        // more data after this object.
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 2) {
                out.value = SafeParcelReader.readInt(in, header);
            } else if (field == 3) {
                out.enabled = SafeParcelReader.readBoolean(in, header);
            } else {
                SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Fails unless reading stopped exactly at end, so a field that overran its declared length
        // is not accepted silently.
        SafeParcelReader.ensureAtEnd(in, end);
        return out;
    }

    @Override
    public Object[] newArray(int size) {
        return new FlaggedParcel[size];
    }
}
