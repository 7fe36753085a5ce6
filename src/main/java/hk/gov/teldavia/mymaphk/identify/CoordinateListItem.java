/*
 * Builds one row that shows a point's position twice: WGS84 latitude and longitude formatted with
 * gridFormat, and HK80 northing and easting rounded to whole numbers. Each group gets two label
 * and value rows from FacilityInfoBuilder. The whole WGS84 group takes taps through one shared
 * listener, after its children are made non-clickable. Each group has a share button with its own
 * listener.
 */
package hk.gov.teldavia.mymaphk.identify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;
import hk.gov.teldavia.mymaphk.vo.CoordinateIdentifyVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import unnamed.CoordinateFormatter;
import unnamed.DataViewHolder;
import unnamed.FacilityInfoBuilder;

public class CoordinateListItem extends DataViewHolder {

    @BindView(R.id.wgs84_info_group)
    LinearLayout wgs84InfoGroup;

    @BindView(R.id.hk80_info_group)
    LinearLayout hk80InfoGroup;

    @BindView(R.id.share_hk80)
    ImageButton shareHk80;

    @BindView(R.id.share_wgs84)
    ImageButton shareWgs84;

    public final MapView mapView;
    /**
     * Read only inside createView, so it must be set before the row is built; changing it later
     * leaves built rows as they are.
     */
    public int gridFormat = 0;

    /**
     * A single listener per holder, created with this holder and reused for the WGS84 group.
     */
    public final InfoGroupClickListener infoGroupClickListener =
            new InfoGroupClickListener(this);

    public CoordinateListItem(MapView mapView, CoordinateIdentifyVo content){

        super(content);
        this.mapView = mapView;
    }

    @Override
    public final View createView(LayoutInflater inflater, View convertView){

        // content data
        CoordinateIdentifyVo content = (CoordinateIdentifyVo)this.data;

        // Inflate list item layout
        View view = inflater.inflate(R.layout.list_item_coordinate, null);
        ButterKnife.bind(this, view);

        // Parse data model
        BigDecimal decimal = new BigDecimal(Double.toString(content.getNorthing()));
        // Going through Double.toString rounds the printed decimal half-up to a whole number:
        // 818123.5 gives 818124 and 818123.49 gives 818123.
        decimal = decimal.setScale(0, RoundingMode.HALF_UP);
        Double hk80Northing = decimal.doubleValue();

        decimal = new BigDecimal(Double.toString(content.getEasting()));
        decimal = decimal.setScale(0, RoundingMode.HALF_UP);
        Double hk80Easting = decimal.doubleValue();

        // The result array holds the latitude text at index 0 and the longitude text at index 1.
        String[] wgs84Coords = CoordinateFormatter.formatLatLon(
                content.getLatitude(),
                content.getLongitude(),
                this.gridFormat
        );
        String wgs84Lat = wgs84Coords[0];
        String wgs84Lng = wgs84Coords[1];

        // Create view for each coordinate set
        FacilityInfoBuilder rowBuilder = new FacilityInfoBuilder(this.mapView);

        String wgs84LatLbl = mapView.getContext().getString(R.string.latitude_text);
        View wgs84LatView = rowBuilder.createHtmlInfoRow(wgs84LatLbl, wgs84Lat);

        String wgs84LngLbl = mapView.getContext().getString(R.string.longitude_text);
        View wgs84LngView = rowBuilder.createHtmlInfoRow(wgs84LngLbl, wgs84Lng);

        wgs84InfoGroup.addView(wgs84LatView);
        wgs84InfoGroup.addView(wgs84LngView);

        wgs84InfoGroup.setOnClickListener(infoGroupClickListener);
        // Runs after both rows are added so their children are covered; a clickable child would
        // take the tap before the group's listener.
        disableClickableChildren(wgs84InfoGroup);

        // Zero fraction digits and no grouping, so 818124.0 prints as "818124" rather than
        // "818,124", with the default locale's digits.
        final NumberFormat plainFormat = NumberFormat.getInstance();
        plainFormat.setMaximumFractionDigits(0);
        plainFormat.setGroupingUsed(false);

        String hk80LatLbl = mapView.getContext().getString(R.string.hk80_northing_text);
        View hk80LatView = rowBuilder.createHtmlInfoRow(hk80LatLbl, plainFormat.format(hk80Northing));

        String hk80LngLbl = mapView.getContext().getString(R.string.hk80_easting_text);
        View hk80LngView = rowBuilder.createHtmlInfoRow(hk80LngLbl, plainFormat.format(hk80Easting));

        hk80InfoGroup.addView(hk80LatView);
        hk80InfoGroup.addView(hk80LngView);

        // Bind share action
        shareWgs84.setOnClickListener(new ActionClickListener(
                this, 4, content
        ));
        // The HK80 share gets the already rounded values, so shared numbers match the displayed
        // ones.
        shareHk80.setOnClickListener(new CoordinateShareListener(
                this, hk80Northing, hk80Easting, 0)
        );

        return view;
    }

    /**
     * Walks the tree depth-first: nested groups are descended into and keep their own clickable
     * flag, while each non-group view is set non-clickable.
     */
    public static void disableClickableChildren(ViewGroup viewGroup) {

        for (int i = 0; viewGroup.getChildCount() > i; i++) {

            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableClickableChildren((ViewGroup) child);
            } else if (child instanceof View) {
                child.setClickable(false);
            }
        }
    }
}
