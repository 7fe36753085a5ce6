package unnamed;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

/**
 * The results of a search option (lamp post, fire hydrant, geodetic station, lot, coordinates):
 * added to the map as markers, which the map zooms to when zoomToExtent is set; the first flag
 * opens a single result on its own.
 */
public final class AddressResultBuilder extends SearchResultPresenter {
    public final SearchHelper helper;

    public AddressResultBuilder(boolean openSingle, SearchHelper helper, TypedHolder2 holder, ResultDrawer drawer) {
        super(holder, drawer);
        this.helper = helper;
        this.autoOpenSingle = openSingle;
        this.mode = ResultMode.ADD;
    }
}
