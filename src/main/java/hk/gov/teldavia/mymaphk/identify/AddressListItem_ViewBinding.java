/*
 * Copies the four views of an address row from source into the matching fields of an
 * AddressListItem, looked up by id. findRequiredViewAsType raises an error naming the field when a
 * view is missing or has another type. unbind releases nothing, so the fields keep their views.
 */
package hk.gov.teldavia.mymaphk.identify;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import gis.android.map.R;

public class AddressListItem_ViewBinding implements Unbinder {

    /**
     * The quoted strings are used only in the error text when a lookup fails.
     */
    public AddressListItem_ViewBinding(AddressListItem target, View source) {

        target.tvName = (TextView)Utils.findRequiredViewAsType(
            source,
            R.id.tvName,
            "field 'tvName'",
            TextView.class
        );

        target.tvAddr = (TextView)Utils.findRequiredViewAsType(
            source,
            R.id.tvAddr,
            "field 'tvAddr'",
            TextView.class
        );

        target.lOtherName = (LinearLayout)Utils.findRequiredViewAsType(
            source,
            R.id.lOtherName,
            "field 'lOtherName'",
            LinearLayout.class
        );

        target.ivDtl = (ImageView)Utils.findRequiredViewAsType(
            source,
            R.id.ivDtl,
            "field 'ivDtl'",
            ImageView.class
        );
    }

    /** The row's views live as long as the row; nothing is released. */
    @Override
    public void unbind() {
    }
}
