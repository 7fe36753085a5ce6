package unnamed;

import android.widget.Toast;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.AddressVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Turns each attribute map into an AddressVo and shows the list in the result drawer. A null or
 * empty list only shows a toast.
 */
public final class AddressResultRunnable implements Function0<Unit> {
    public final List addresses;
    public final SearchHelper context;
    public final boolean expanded;
    public final boolean isDrawerOpen;

    public AddressResultRunnable(List list, SearchHelper searchHelper, boolean z, boolean z2) {
        this.addresses = list;
        this.context = searchHelper;
        this.expanded = z;
        this.isDrawerOpen = z2;
    }

    @Override
    public final Unit invoke() {
        if (this.addresses != null && !((Collection) this.addresses).isEmpty()) {
            TypedHolder2 mapHolder = this.context.session;
            ResultDrawer resultDrawer = this.context.resultDrawer;
            SearchResultPresenter resultBuilder = new AddressResultBuilder(this.isDrawerOpen, this.context, mapHolder, resultDrawer);
            ArrayList arrayList = new ArrayList();
            for (HashMap hashMap : (List<HashMap>) this.addresses) {
                AddressVo addressVoObj = new AddressVo();
                // Both language names use the same text; a missing field is appended as "null".
                addressVoObj.setEname(this.context.labelPrefix + hashMap.get(this.context.primaryField));
                addressVoObj.setCname(this.context.labelPrefix + hashMap.get(this.context.primaryField));
                Object obj = hashMap.get(this.context.nameField);
                // A missing name field throws here and aborts the whole list.
                Objects.requireNonNull(obj);
                addressVoObj.setEaddress((String) obj);
                Object obj2 = hashMap.get(this.context.nameField);
                Objects.requireNonNull(obj2);
                addressVoObj.setCaddress((String) obj2);
                // A missing X or Y becomes the text "null", which BigDecimal rejects with
                // NumberFormatException.
                addressVoObj.setX(new BigDecimal(String.valueOf(hashMap.get("X"))));
                addressVoObj.setY(new BigDecimal(String.valueOf(hashMap.get("Y"))));
                arrayList.add(addressVoObj);
            }
            // Must be set before showResults builds the view.
            resultBuilder.zoomToExtent = this.expanded;
            resultDrawer.setContentView(resultBuilder.showResults(arrayList, this.context.spatialFilter));
            ResultDrawer.postAnchorReset(resultDrawer, 3);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context.context, R.string.exception_no_record, 0).show();
        }
        return Unit.INSTANCE;
    }
}
