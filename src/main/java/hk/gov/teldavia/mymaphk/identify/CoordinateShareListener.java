/*
 * Shares an HK1980 Grid point as plain text: a tap builds a message from the row's northing and
 * easting, rounded to whole numbers without grouping separators, and offers it through the system
 * share chooser.
 */
package hk.gov.teldavia.mymaphk.identify;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import gis.android.map.R;

import java.text.NumberFormat;

/** The share button of a coordinate row's HK1980 Grid group (kind 0): sends the northing and easting as text. */
public final class CoordinateShareListener implements View.OnClickListener {

    public final CoordinateListItem item;
    public final Double northing;
    public final Double easting;
    public final int kind;

    public CoordinateShareListener(CoordinateListItem item, Double northing, Double easting, int kind) {
        this.item = item;
        this.northing = northing;
        this.easting = easting;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = item.mapView.getContext();
        // A locale-default format with no fraction digits and no grouping, so for example 819123.6
        // is written as 819124 rather than 819,123.6.
        NumberFormat plainFormat = NumberFormat.getInstance();
        plainFormat.setMaximumFractionDigits(0);
        plainFormat.setGroupingUsed(false);
        String text = context.getString(R.string.identify_coordinate_share_location_content_title) + ":\n"
                + context.getString(R.string.hk80_northing_text) + ": " + plainFormat.format(northing) + "\n"
                + context.getString(R.string.hk80_easting_text) + ": " + plainFormat.format(easting) + "\n";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapped in a chooser so the user picks the receiving app each time; its title is the
        // share_map_url string.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_map_url)));
    }
}
