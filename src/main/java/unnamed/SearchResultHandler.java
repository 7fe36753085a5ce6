package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

import java.util.Objects;


/**
 * Behaviour depends on kind, and payload must match it: 0 MapTapHandler, 1 the election screen's
 * search engine (BroadcastHelper, its polling-station detail), 2 SearchResultLoader, 3 the keyword
 * presenter (BroadcastHelper), 4 DetailHolder. A mismatch throws ClassCastException. The other
 * kinds' selection and click handling stand in SearchResultHandler.2.java until the types they
 * wait on (MapTapHandler, the detail sheet and loader) compile; here they list their results.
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
            case 2:
                // Only facilities whose faciType is in specialTypes are selectable. Other result
                // classes never are.
                if (searchResult instanceof FacilityVo) {
                    return SearchResultLoader.specialTypes.contains(((FacilityVo) searchResult).faciType);
                }

                return false;
            case 1:
                return !"PS".equals(searchResult.getType());
            default:
                return super.canSelect(searchResult);
        }
    }

    @Override
    public void onResultSelected(SearchResult result) {

        switch (kind) {
            case 2:
                SearchResultLoader loader = (SearchResultLoader) payload;
                // A facility with other info gets an in-drawer detail. Otherwise a web sheet opens
                // (it waits in SearchResultHandler.2.java with the PBG filter, on ResultDetailSheet).
                if (((FacilityVo) result).hasOtherInfo()) {

                    FacilityInfoBuilder detailBuilder = new FacilityInfoBuilder();
                    detailBuilder.context = Objects.requireNonNull(loader.getMapView().getContext());
                    loader.getDrawer().addLevel(
                            detailBuilder.buildScrollableDetail((FacilityVo) result, false)
                    );
                }
                break;
            case 1:
                BroadcastHelper daoHolder = (BroadcastHelper) payload;
                View hostView = daoHolder.mapView;
                Context context;

                // Only "PS" results add a detail level here. Other types do nothing.
                if("PS".equals(result.getType())) {
                    context = Objects.requireNonNull(hostView.getContext());
                    FacilityInfoBuilder infoBuilder = new FacilityInfoBuilder();
                    infoBuilder.context = context;
                    View detailView = infoBuilder.buildFacilityView((FacilityVo) result, false);

                    detailView.findViewById(R.id.faci_info_detail)
                            .setVisibility(View.VISIBLE);

                    // The detail view is wrapped in a scroll view so long content fits the drawer,
                    // and it starts at the top.
                    ScrollView scroll = new ScrollView(hostView.getContext());
                    scroll.addView(detailView);
                    scroll.smoothScrollTo(0, 0);

                    daoHolder.drawer.addLevel(scroll);
                }
                break;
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
