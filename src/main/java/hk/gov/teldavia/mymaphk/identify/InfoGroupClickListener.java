package hk.gov.teldavia.mymaphk.identify;

import android.view.View;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.vo.CoordinateIdentifyVo;

import unnamed.CoordinateFormatter;
import unnamed.FacilityInfoBuilder;

/**
 * A tap on a coordinate row's WGS84 group: the latitude and longitude are shown in the next of
 * the three formats.
 */
public final class InfoGroupClickListener implements View.OnClickListener {

    public final CoordinateListItem item;

    public InfoGroupClickListener(CoordinateListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CoordinateIdentifyVo content = (CoordinateIdentifyVo) item.data;
        item.gridFormat = (item.gridFormat + 1) % 3;
        String[] coordinates = CoordinateFormatter.formatLatLon(content.getLatitude(), content.getLongitude(), item.gridFormat);
        FacilityInfoBuilder rowBuilder = new FacilityInfoBuilder(item.mapView);
        // The two rows are replaced, so repeated taps don't add more.
        item.wgs84InfoGroup.removeAllViews();
        item.wgs84InfoGroup.addView(rowBuilder.createHtmlInfoRow(item.mapView.getContext().getString(R.string.latitude_text), coordinates[0]));
        item.wgs84InfoGroup.addView(rowBuilder.createHtmlInfoRow(item.mapView.getContext().getString(R.string.longitude_text), coordinates[1]));
        CoordinateListItem.disableClickableChildren(item.wgs84InfoGroup);
    }
}
