/*
 * Copies the two info groups and two share buttons of a coordinate row from source into the
 * matching CoordinateListItem fields, looked up by id. A missing view or a wrong type raises an
 * error naming the field. unbind releases nothing, so the fields keep their views for the row's
 * life.
 */
package hk.gov.teldavia.mymaphk.identify;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import gis.android.map.R;

public class CoordinateListItem_ViewBinding implements Unbinder {

    /**
     * The lookups are independent, so their order here does not have to follow the field order.
     */
    public CoordinateListItem_ViewBinding(CoordinateListItem target, View source) {

        target.wgs84InfoGroup = (LinearLayout) Utils.findRequiredViewAsType(
            source,
            R.id.wgs84_info_group,
            "field 'wgs84InfoGroup'",
            LinearLayout.class
        );

        target.shareWgs84 = (ImageButton) Utils.findRequiredViewAsType(
            source,
            R.id.share_wgs84,
            "field 'shareWgs84'",
            ImageButton.class
        );

        target.hk80InfoGroup = (LinearLayout) Utils.findRequiredViewAsType(
            source,
            R.id.hk80_info_group,
            "field 'hk80InfoGroup'",
            LinearLayout.class
        );

        target.shareHk80 = (ImageButton) Utils.findRequiredViewAsType(
            source,
            R.id.share_hk80,
            "field 'shareHk80'",
            ImageButton.class
        );
    }

    /** The row's views live as long as the row; nothing is released. */
    @Override
    public void unbind() {
    }
}
