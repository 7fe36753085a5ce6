package hk.gov.teldavia.mymaphk.identify;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.AddressVo;
import hk.gov.teldavia.mymaphk.vo.CoordinateIdentifyVo;

import unnamed.CoordinateFormatter;
import unnamed.AddressInfoViewBuilder;

/**
 * The identify rows' taps. Kind 3: an address row whose address holds facilities opens the address
 * with its facilities (AddressInfoViewBuilder) as a new level of the result drawer the row stands
 * in. Kind 4: a coordinate row's WGS84 share button
 * sends the latitude and longitude, in the row's current format, as text.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object item;
    public final int kind;
    public final Object content;

    public ActionClickListener(Object item, int kind, Object content) {
        this.item = item;
        this.kind = kind;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            AddressListItem addressItem = (AddressListItem) item;
            ViewParent parent = view.getParent();
            while (parent != null && !(parent instanceof ResultDrawer)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                ((ResultDrawer) parent).addLevel(new AddressInfoViewBuilder(addressItem.mapView).createView((AddressVo) content));
            }
            return;
        }
        CoordinateListItem coordinateItem = (CoordinateListItem) item;
        CoordinateIdentifyVo coordinate = (CoordinateIdentifyVo) content;
        Context context = coordinateItem.mapView.getContext();
        String[] coordinates = CoordinateFormatter.formatLatLon(coordinate.getLatitude(), coordinate.getLongitude(), coordinateItem.gridFormat);
        String text = context.getString(R.string.identify_coordinate_share_location_content_title) + ":\n"
                + context.getString(R.string.identify_coordinate_wgs84_latitude) + ": " + coordinates[0] + "\n"
                + context.getString(R.string.identify_coordinate_wgs84_longitude) + ": " + coordinates[1] + "\n";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_map_url)));
    }
}
