/*
 * Converts the attribute maps of an address search into AddressVo entries and shows them through
 * an AddressResultBuilder in the search helper's result drawer. A null or empty list instead shows
 * a short no-record toast. It is a no-argument Kotlin function, so the caller builds it with the
 * results and runs it later. Every value it needs besides the list (session, drawer, label prefix,
 * field keys, spatial filter, Android context) is read from the SearchHelper at the moment it
 * runs.
 */
package unnamed;

import android.widget.Toast;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.AddressVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddressResultRunnable implements Function0<Unit> {
    public final List addresses;
    public final SearchHelper context;
    public final boolean expanded;
    public final boolean isDrawerOpen;

    public AddressResultRunnable(List addresses, SearchHelper searchHelper, boolean expanded, boolean isDrawerOpen) {
        this.addresses = addresses;
        this.context = searchHelper;
        this.expanded = expanded;
        this.isDrawerOpen = isDrawerOpen;
    }

    @Override
    public final Unit invoke() {
        if (this.addresses != null && !this.addresses.isEmpty()) {
            TypedHolder2 mapHolder = this.context.session;
            ResultDrawer resultDrawer = this.context.resultDrawer;
            // A fresh builder is made on each run from the helper's current session and drawer.
            SearchResultPresenter resultBuilder = new AddressResultBuilder(this.isDrawerOpen, this.context, mapHolder, resultDrawer);
            ArrayList results = new ArrayList();
            for (HashMap attributes : (List<HashMap>) this.addresses) {
                AddressVo addressVo = new AddressVo();
                // The name is the label prefix joined to the primary-field value. English and
                // Chinese names get the same text, and a missing field puts the word null into it.
                addressVo.setEname(this.context.labelPrefix + attributes.get(this.context.primaryField));
                addressVo.setCname(this.context.labelPrefix + attributes.get(this.context.primaryField));
                Object englishAddress = attributes.get(this.context.nameField);
                // A missing name field throws NullPointerException and aborts the whole list. Both
                // the English and the Chinese address come from this one field, and a non-String
                // value throws ClassCastException.
                Objects.requireNonNull(englishAddress);
                addressVo.setEaddress((String) englishAddress);
                Object chineseAddress = attributes.get(this.context.nameField);
                Objects.requireNonNull(chineseAddress);
                addressVo.setCaddress((String) chineseAddress);
                // String.valueOf lets X and Y arrive as numbers or strings. A missing key becomes
                // the text null, which BigDecimal rejects with NumberFormatException.
                addressVo.setX(new BigDecimal(String.valueOf(attributes.get("X"))));
                addressVo.setY(new BigDecimal(String.valueOf(attributes.get("Y"))));
                results.add(addressVo);
            }
            // Set before showResults so the builder reads it while building the view.
            resultBuilder.zoomToExtent = this.expanded;
            resultDrawer.setContentView(resultBuilder.showResults(results, this.context.spatialFilter));
            ResultDrawer.postAnchorReset(resultDrawer, 3);
        } else {
            Toast.makeText(this.context.context, R.string.exception_no_record, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
