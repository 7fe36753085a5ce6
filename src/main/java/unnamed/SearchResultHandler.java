package unnamed;

import android.view.View;

import com.sytenix.mapping.view.MapView;


import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.SearchResult;


/**
 * Behaviour depends on kind, and payload must match it: 0 MapTapHandler, 1 DaoHolder, 2
 * SearchResultLoader, 3 the keyword presenter (BroadcastHelper), 4 DetailHolder. A mismatch throws
 * ClassCastException. The kinds' selection and click handling stand in SearchResultHandler.2.java
 * until the types they wait on (FacilityVo, MapTapHandler, DaoHolder, SearchResultLoader,
 * DetailHolder, the detail sheet and loader) compile; here every kind lists its results.
 */
public final class SearchResultHandler extends SearchResultPresenter {
    public final byte kind;
    public final Object payload;

    public SearchResultHandler(
            Object payload,
            TypedHolder2 mapViewResultDrawerTypedHolder2,
            ResultDrawer resultDrawer,
            byte variant
    ) {
        super(mapViewResultDrawerTypedHolder2, resultDrawer);
        this.kind = variant;
        this.payload = payload;
    }

    @Override
    public boolean canSelect(SearchResult searchResult) {
        switch (kind) {
            default:
                return super.canSelect(searchResult);
        }
    }

    @Override
    public void onResultSelected(SearchResult result) {

        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public void onResultClick(SearchResult searchResult, View view) {
        // Kind 3's click (the keyword result's detail) stands in SearchResultHandler.2.java.
        {
            super.onResultClick(searchResult, view);
        }
    }
}
