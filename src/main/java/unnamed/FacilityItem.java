package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.vo.FacilityVo;

/**
 * A facility category or facility type of the facility menus (the entries of
 * {@link FacilityTypes}): its key (the facility type, e.g. "CARPARK_NEW"), label and icon, whether
 * it opens a list of its own (a category, or a type with sub-types) and whether it is pinned.
 * Passed to the data-source screen as the extra "faciType". In the nearby list it is the row of a
 * facility type (its icon and label). In the address popup's facility list
 * (ServiceHolder.buildFacilityListView) it is the row of one facility.
 */
public final class FacilityItem extends CategoryBase implements Parcelable, ViewTypedItem {
    public final String key;
    public final int labelResId;
    public final int iconResId;
    /** Opens its own list: a category, or a type heading a run of sub-types. */
    public final boolean isCategory;
    public boolean pinned;
    /** The facility of an address popup's row, over its map view; null for a type. */
    public MapView mapView;
    public FacilityVo facility;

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

    /** The nearby list's row for a facility type, with the label and icon FacilityTypes gives it (none for a type it doesn't know). */
    public FacilityItem(Context context, String key) {
        this(key, known(key) != null ? known(key).labelResId : 0, known(key) != null ? known(key).iconResId : 0, false, false);
    }

    /** The address popup's row of one facility: its name, address and detail (FacilityInfoBuilder). */
    public FacilityItem(MapView mapView, FacilityVo facility) {
        this(facility.faciType, 0, 0, false, false);
        this.mapView = mapView;
        this.facility = facility;
    }

    private static FacilityItem known(String key) {
        return (FacilityItem) FacilityTypes.CONCURRENT_CACHE.get(key);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /** The row: the type's icon and label (the key itself for an unknown type). */
    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        if (facility != null) {
            return new FacilityInfoBuilder(mapView).buildFacilityView(facility, false);
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.nearby_list_item, null);
        ImageView icon = view.findViewById(R.id.nearby_item_icon);
        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        } else {
            icon.setImageDrawable(null);
        }
        ((TextView) view.findViewById(R.id.nearby_item_label)).setText(labelResId != 0 ? inflater.getContext().getString(labelResId) : key);
        return view;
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
