/*
 * Fills a LotListItem's name text and two layout groups from views found by id in source, cast
 * through ViewFinder.castView. It keeps the target so that unbind can clear the same three fields
 * later. unbind works once only, because it drops its own target reference first.
 */
package hk.gov.teldavia.mymaphk.identify;

import binding.ViewFinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import hk.gov.teldavia.mymaphk.R;

public final class LotListItem_ViewBinding implements Unbinder {

    private LotListItem target;

    public LotListItem_ViewBinding(LotListItem target, View source) {
        this.target = target;

        int initFlag = ViewFinder.initFlag;

        // The field lotFullName is filled from the view with id lotName; the two names differ.
        target.lotFullName = (TextView) ViewFinder.castView(
            source.findViewById(R.id.lotName),
            R.id.lotName,
            "field 'lotFullName'",
            TextView.class
        );

        target.lotNameGroup = (LinearLayout) ViewFinder.castView(
            source.findViewById(R.id.lotNameGroup),
            R.id.lotNameGroup,
            "field 'lotNameGroup'",
            LinearLayout.class
        );

        target.lotInfoGroup = (LinearLayout) ViewFinder.castView(
            source.findViewById(R.id.lotInfoGroup),
            R.id.lotInfoGroup,
            "field 'lotInfoGroup'",
            LinearLayout.class
        );
    }

    @Override
    public void unbind() {
        LotListItem target = this.target;
        // A second call finds target already null and throws, because the reference is cleared
        // before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lotFullName = null;
        target.lotNameGroup = null;
        target.lotInfoGroup = null;
    }
}
