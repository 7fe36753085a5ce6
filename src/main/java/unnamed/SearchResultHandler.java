/*
 * Reacts to search results for the presenter base class. canSelect decides which results may be
 * chosen, onResultSelected shows the detail for a chosen one, and onResultClick handles a row
 * click. Each method switches on the kind fixed at construction and casts payload to the owner
 * matching that kind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sytenix.geometry.Polygon;
import com.sytenix.mapping.layers.FeatureLayer;
import com.sytenix.mapping.layers.Layer;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;
import hk.gov.teldavia.mymaphk.vo.SearchResult;
import hk.gov.teldavia.mymaphk.vo.WsLuceneResult;

import java.math.BigDecimal;
import java.util.Objects;


/**
 * Behaviour depends on kind, and payload must match it: 0 MapTapHandler (an HKGeoCode cell, selected,
 * is outlined), 1 the election screen's search engine (BroadcastHelper, its polling-station detail),
 * 2 SearchResultLoader (a facility's in-drawer detail, or its web sheet), 3 the keyword presenter
 * (BroadcastHelper: a result's click opens its address detail, or a facility's web sheet). A
 * mismatch throws ClassCastException. The other kinds list their results.
 */
public final class SearchResultHandler extends SearchResultPresenter {
    /**
     * Fixed at construction; selects the branch in each override.
     */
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
                // Only facilities whose faciType is in SearchResultLoader.specialTypes are
                // selectable; any other result type gives false.
                if (searchResult instanceof FacilityVo) {
                    return SearchResultLoader.specialTypes.contains(((FacilityVo) searchResult).faciType);
                }

                return false;
            case 1:
                // Every result except type "PS" is selectable.
                return !"PS".equals(searchResult.getType());
            case 3:
                // Casts to WsLuceneResult, so other result types throw ClassCastException.
                return LayerConfigRegistry.isSelectable(((WsLuceneResult) searchResult).getType(), ((WsLuceneResult) searchResult).getFaciType());
            default:
                return super.canSelect(searchResult);
        }
    }

    @Override
    public void onResultSelected(SearchResult result) {

        switch (kind) {
            case 2:
                SearchResultLoader loader = (SearchResultLoader) payload;
                // A facility with other info gets an in-drawer detail level; one without it opens
                // a web sheet instead.
                if (((FacilityVo) result).hasOtherInfo()) {

                    FacilityInfoBuilder detailBuilder = new FacilityInfoBuilder();
                    detailBuilder.context = Objects.requireNonNull(loader.getMapView().getContext());
                    loader.getDrawer().addLevel(
                            detailBuilder.buildScrollableDetail((FacilityVo) result, false)
                    );

                    final SearchResult r = result;

                    // For a "PBG" facility with id 42, every group layer gets "NOT PBG_CODE =
                    // '42'", hiding that facility from the map while its detail is open.
                    if (r instanceof FacilityVo && "PBG".equals(((FacilityVo) r).faciType)) {
                        final String filterExpression = "NOT PBG_CODE = '" + ((FacilityVo) r).getId() + "'";

                        // Each layer is cast to FeatureLayer, so any other layer type in the group
                        // throws ClassCastException.
                        for (final Layer layer : loader.getGroupLayer().getLayers()) {
                            ((FeatureLayer) Objects.requireNonNull(layer))
                                    .setDefinitionExpression(filterExpression);
                        }

                        // Registered on the drawer after the filter is applied, with the loader
                        // that owns the filtered layers.
                        ResultDrawer.addCallback(loader.getDrawer(), new ClearFilterAction(loader));
                    }
                } else {
                    ResultDetailSheet detailSheet = new ResultDetailSheet(Objects.requireNonNull(loader.getMapView().getContext()));
                    detailSheet.open(
                            Objects.requireNonNull(loader.getMapView().getContext()),
                            ApiConstants.BASE_URL + "F/" + ((FacilityVo) result).faciType + "~" + result.getId() + "/APP"
                    );
                }
                break;
            case 1:
                BroadcastHelper daoHolder = (BroadcastHelper) payload;
                View hostView = daoHolder.mapView;
                Context context;

                // Only "PS" results produce a detail here; other types do nothing.
                if("PS".equals(result.getType())) {
                    context = Objects.requireNonNull(hostView.getContext());
                    FacilityInfoBuilder infoBuilder = new FacilityInfoBuilder();
                    infoBuilder.context = context;
                    View detailView = infoBuilder.buildFacilityView((FacilityVo) result, false);

                    // The detail section is made visible before the view is wrapped.
                    detailView.findViewById(R.id.faci_info_detail)
                            .setVisibility(View.VISIBLE);

                    ScrollView scroll = new ScrollView(hostView.getContext());
                    scroll.addView(detailView);
                    // The wrapped detail starts scrolled to the top before it becomes the new
                    // drawer level.
                    scroll.smoothScrollTo(0, 0);

                    daoHolder.drawer.addLevel(scroll);
                }
                break;
            case 0:
                MapTapHandler mapTapHandler = (MapTapHandler) payload;
                BigDecimal x, y;

                x = result.getX();
                y = result.getY();

                // The result's X and Y are turned into a polygon before the coroutine starts,
                // because ActionCoroutine receives it ready-made.
                final Polygon workingPlace = mapTapHandler.toPolygon(x, y);
                final LifecycleOwner contextHolder = ViewTreeUtil.findLifecycleOwner(mapTapHandler.host);

                // If the host view has no lifecycle owner, the selection does nothing.
                if (contextHolder != null) {
                    CoroutineUtils.launch(
                            ViewTreeUtil.scopeOf(contextHolder),
                            null,
                            null,
                            new ActionCoroutine(
                                    workingPlace,
                                    mapTapHandler,
                                    null,
                                    (byte) 5
                            ),
                            3
                    );
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResultClick(SearchResult searchResult, View view) {
        // Only kind 3 handles clicks itself; every other kind uses the base behaviour.
        if (this.kind == 3) {
            BroadcastHelper loader = (BroadcastHelper) this.payload;

            BottomSheetBehavior stateListener = loader.progressCallback;
            if (stateListener != null) {
                // Expands the sheet and shows the progress bar before the detail loads.
                stateListener.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            // The progress bar stays visible until the web sheet is dismissed or the address
            // loader takes over.
            loader.drawer.getProgressBar().setVisibility(View.VISIBLE);

            String id = ((WsLuceneResult) searchResult).getId();
            String searchResultId;

            // A blank faciType such as "  " counts as absent, so only the id is used.
            if (((WsLuceneResult) searchResult).getFaciType() != null
                    && ((WsLuceneResult) searchResult).getFaciType().trim().length() != 0
            ) {
                searchResultId = ((WsLuceneResult) searchResult).getFaciType() + "~" + id;
            } else {
                searchResultId = id;
            }

            // Type "F", faciType "AB" and id "7" give BASE_URL + "F/AB~7/APP"; type "T" with no
            // faciType and id "9" gives BASE_URL + "T/9/APP".
            String urlString =
                    ApiConstants.BASE_URL +
                            ((WsLuceneResult) searchResult).getType() +
                            "/" +
                            searchResultId +
                            "/APP";

            // getType() is dereferenced here, so a null type throws NullPointerException.
            if (((WsLuceneResult) searchResult).getType().equals("F")) {
                ResultDetailSheet sheet = new ResultDetailSheet(
                        Objects.requireNonNull(
                                mapView.getContext()
                        )
                );
                // The web sheet opens already expanded.
                sheet.expanded = true;
                // DismissAction 27 (missing): the progress bar shown above goes with the sheet.
                sheet.dismissHandler = () -> loader.drawer.getProgressBar().setVisibility(View.GONE);
                sheet.open(
                        Objects.requireNonNull(
                                mapView.getContext()
                        ),
                        urlString
                );

            } else {
                (new AddressDetailLoader(loader, searchResult, view)).load(mapView, urlString);
            }
        } else {
            super.onResultClick(searchResult, view);
        }
    }
}
