package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A facility category or facility type of the facility menus (the entries of
 * {@link FacilityTypes}): its key (the facility type, e.g. "CARPARK_NEW"), label and icon, whether
 * it opens a list of its own (a category, or a type with sub-types) and whether it is pinned.
 * Passed to the data-source screen as the extra "faciType".
 */
public final class FacilityItem extends CategoryBase implements Parcelable {
    public final String key;
    public final int labelResId;
    public final int iconResId;
    /** Opens its own list: a category, or a type heading a run of sub-types. */
    public final boolean isCategory;
    public boolean pinned;

    public FacilityItem(String key, int labelResId, int iconResId, boolean isCategory, boolean pinned) {
        this.key = key;
        this.labelResId = labelResId;
        this.iconResId = iconResId;
        this.isCategory = isCategory;
        this.pinned = pinned;
    }

    /**
     * The form the table in {@link FacilityTypes} is written in: the last argument says which of
     * the two flags take their defaults (bit 8: isCategory, bit 16: pinned; both default false).
     * 16 is a category, 24 a plain type.
     */
    public FacilityItem(String key, int labelResId, int iconResId, int defaults) {
        this(key, labelResId, iconResId, (defaults & 8) == 0, false);
    }

    @Override
    public String getFaciType() {
        return key;
    }

    @Override
    public int getNameResId() {
        return labelResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(labelResId);
        dest.writeInt(iconResId);
        dest.writeInt(isCategory ? 1 : 0);
        dest.writeInt(pinned ? 1 : 0);
    }

    public static final Creator<FacilityItem> CREATOR = new Creator<FacilityItem>() {
        @Override
        public FacilityItem createFromParcel(Parcel in) {
            return new FacilityItem(in.readString(), in.readInt(), in.readInt(), in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public FacilityItem[] newArray(int size) {
            return new FacilityItem[size];
        }
    };

    @Override
    public String toString() {
        return "FacilityItem(" + key + ")";
    }
}
