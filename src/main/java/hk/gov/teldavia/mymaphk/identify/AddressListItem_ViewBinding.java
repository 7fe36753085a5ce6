package hk.gov.teldavia.mymaphk.identify;

import binding.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import hk.gov.teldavia.mymaphk.R;

public class AddressListItem_ViewBinding implements Unbinder {

    public AddressListItem_ViewBinding(AddressListItem target, View source) {

        target.tvName = (TextView)ViewFinder.findRequiredView(
            source,
            R.id.tvName,
            "field 'tvName'",
            TextView.class
        );

        target.tvAddr = (TextView)ViewFinder.findRequiredView(
            source,
            R.id.tvAddr,
            "field 'tvAddr'",
            TextView.class
        );

        target.lOtherName = (LinearLayout)ViewFinder.findRequiredView(
            source,
            R.id.lOtherName,
            "field 'lOtherName'",
            LinearLayout.class
        );

        target.ivDtl = (ImageView)ViewFinder.findRequiredView(
            source,
            R.id.ivDtl,
            "field 'ivDtl'",
            ImageView.class
        );
    }
}
