/*
 * Shows one address result for the search state's name. It first dismisses a visible callout. It
 * then builds an AddressVo named from the state's name, using coordinates from the two references
 * or the default ints, and presents it in the drawer. The drawer gets a result callback, its
 * content is set, and its anchor is reset. Finally the optional search action runs, and z36.a is
 * returned.
 */
package unnamed;

import android.widget.ListView;

import com.sytenix.mapping.view.GeoView;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.AddressVo;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class ShowAddressResultAction implements NoArgAction {
    public final AddressSearchState state;
    public final String searchText;
    public final gp4 xRef;
    public final gp4 yRef;
    public final int defaultX;
    public final int defaultY;
    public final gp4 extraRef;

    public ShowAddressResultAction(AddressSearchState state, String s, gp4 ref, gp4 objectRef, int i, int i2, gp4 objectRef1) {
        this.state = state;
        this.searchText = s;
        this.xRef = ref;
        this.yRef = objectRef;
        this.defaultX = i;
        this.defaultY = i2;
        this.extraRef = objectRef1;
    }

    @Override
    public final Object invoke() {
        AddressSearchState addressSearchState = this.state;
        GeoView geoView = addressSearchState.geoView;
        ResultDrawer drawer = addressSearchState.drawer;
        if (geoView.getCallout().isVisible()) {
            geoView.getCallout().dismiss();
        }
        ResultPresenterFactory factory = new AddressResultPresenter(
                addressSearchState.holder,
                drawer
        );
        String searchText = this.searchText;
        if (searchText != null) {
            // With search text present, the presenter does not auto-open a single result, and
            // zoomToExtent below is also false.
            factory.autoOpenSingle = false;
        }
        ArrayList results = new ArrayList();
        AddressVo address = new AddressVo(null, null, null, null, null, null, null,
                null, null, null, 1023, null);
        // English and Chinese names get the same value, which is the name run through gk5.y with
        // "%20" and " ", or "" when the name is null.
        address.setEname(
                addressSearchState.name == null ? "" : gk5.y(
                        addressSearchState.name,
                        "%20",
                        " "
                )
        );
        address.setCname(
                addressSearchState.name == null ? "" : gk5.y(
                        addressSearchState.name,
                        "%20",
                        " "
                )
        );
        address.setEaddress("");
        address.setCaddress("");
        // If either referenced value is null, both coordinates use the defaults, so a set value is
        // never paired with a default one.
        if (this.xRef.a == null || this.yRef.a == null) {
            address.setX(new BigDecimal(this.defaultX));
            address.setY(new BigDecimal(this.defaultY));
        } else {
            // new BigDecimal(double) keeps the double's exact binary value, e.g. 0.1 becomes
            // 0.1000000000000000055511151231257827021181583404541015625.
            address.setX(new BigDecimal(((Number) this.xRef.a).doubleValue()));
            address.setY(new BigDecimal(((Number) this.yRef.a).doubleValue()));
        }
        results.add(address);
        factory.zoomToExtent = searchText == null;
        ListView presenterContainer = factory.showResults(results, null);
        // The callback is registered before the content view is set and the anchor is reset.
        ResultDrawer.addCallback(drawer, new ResultCallback(addressSearchState, searchText, this.extraRef));
        drawer.setContentView(presenterContainer);
        ResultDrawer.postAnchorReset(drawer, 3);
        SearchOptionAction search = addressSearchState.searchAction;
        if (search != null) {
            search.invoke();
        }
        return z36.a;
    }
}
