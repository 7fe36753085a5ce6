package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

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
 * Behaviour depends on kind, and payload must match it: 0 MapTapHandler, 1 DaoHolder, 2
 * SearchResultLoader, 3 Annotations2, 4 DetailHolder (kind 1 stands in SearchResultHandler.java). A mismatch throws ClassCastException.
 */
/**
 * The rest of SearchResultHandler: the kinds' selection (canSelect), selection (onResultSelected)
 * and kind 3's click (the keyword result's detail), which wait on FacilityVo, MapTapHandler,
 * DaoHolder, SearchResultLoader, DetailHolder, FacilityInfoBuilder, ResultDetailSheet and
 * AddressDetailLoader. They move back into SearchResultHandler.java when those compile.
 */
public final class SearchResultHandler extends SearchResultPresenter {
    public final byte kind;
    public final Object payload;

    @Override
    public boolean canSelect(SearchResult searchResult) {
        switch (kind) {
            case 3:
                // kind 3 must receive only WsLuceneResult instances.
                return LayerConfigRegistry.isSelectable(((WsLuceneResult) searchResult).getType(), ((WsLuceneResult) searchResult).getFaciType());
            case 4:
                // kind 4 reports no result as selectable.
                return false;
        }
        return false;
    }

    @Override
    public void onResultSelected(SearchResult result) {
        switch (kind) {
            case 0:
                MapTapHandler mapTapHandler = (MapTapHandler) payload;
                BigDecimal x, y;

                x = result.getX();
                y = result.getY();

                final Polygon workingPlace = mapTapHandler.toPolygon(x, y);
                // If the host has no lifecycle scope, the tap action is skipped silently.
                final CoroutineContextHolder contextHolder = LifecycleLookup.find(mapTapHandler.host);

                if (contextHolder != null) {
                    TypeUtilsKt.launch(
                            AttributeUtils.scope(contextHolder),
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
            case 2:
                SearchResultLoader loader = (SearchResultLoader) payload;
                // A facility with other info gets an in-drawer detail. Otherwise a web sheet
                // opens.
                if (((FacilityVo) result).hasOtherInfo()) {
                    // The in-drawer detail is in SearchResultHandler.java.
                    final SearchResult r = result;

                    // For a "PBG" facility, every layer in the group hides the matching code, e.g.
                    // id 12 gives NOT PBG_CODE = '12'. Every layer must be a FeatureLayer.
                    if (r instanceof FacilityVo && "PBG".equals(((FacilityVo) r).faciType)) {
                        final String filterExpression = "NOT PBG_CODE = '" + ((FacilityVo) r).getId() + "'";

                        for (final Layer layer : loader.groupLayer.getLayers()) {
                            ((FeatureLayer) Objects.requireNonNull(layer))
                                    .setDefinitionExpression(filterExpression);
                        }

                        ResultDrawer.addCallback(loader.drawer, new ClearFilterAction(loader, (byte) 3));
                    }
                } else {
                    ResultDetailSheet detailSheet = new ResultDetailSheet(Objects.requireNonNull(loader.view.getContext()));
                    detailSheet.dismissHandler = new GsonResponse(loader);
                    // Builds BASE_URL + "F/" + faciType + "~" + id + "/APP", e.g. faciType "XY"
                    // and id 7 give "F/XY~7/APP".
                    detailSheet.open(
                            Objects.requireNonNull(loader.view.getContext()),
                            ApiConstants.BASE_URL + "F/" + ((FacilityVo) result).faciType + "~" + result.getId() + "/APP"
                    );
                }

                break;
            case 4:
                DetailHolder detailHolder = (DetailHolder) payload;
                Log.d(
                        TAG,
                        "jumpToDetails"
                );
                // Without a drawer, nothing is shown and only the log line runs.
                if (((FacilityVo) result).hasOtherInfo() && detailHolder.drawer != null) {
                    FacilityInfoBuilder builder = new FacilityInfoBuilder();
                    builder.context = Objects.requireNonNull(detailHolder.view.getContext());
                    detailHolder.drawer
                            .addLevel(
                                    builder.buildScrollableDetail(
                                            (FacilityVo) result,
                                            true
                                    )
                            );
                }
                break;
        }
    }

    @Override
    public void onResultClick(SearchResult searchResult, View view) {
        // Only kind 3 overrides the click. Other kinds use the parent behaviour.
        if (this.kind == 3) {
            Annotations2 loader = (Annotations2) this.payload;

            StateListener stateListener = (StateController) loader.stateListener;
            if (stateListener != null) {
                // Reports state 3 and shows the progress bar before the detail loads.
                stateListener.onStateChanged(3);
            }

            ((ResultDrawer) loader.drawer).getProgressBar().setVisibility(View.VISIBLE);

            String id = ((WsLuceneResult) searchResult).getId();
            String searchResultId;

            // A null or whitespace-only faciType is left out, e.g. "ABC" with id "9" gives
            // "ABC~9", while " " gives "9".
            if (((WsLuceneResult) searchResult).getFaciType() != null
                    && StringUtils.trim(((WsLuceneResult) searchResult).getFaciType())
                    .toString()
                    .length()
                    != 0
            ) {
                searchResultId = ((WsLuceneResult) searchResult).getFaciType() + "~" + id;
            } else {
                searchResultId = id;
            }

            String urlString =
                    ApiConstants.BASE_URL +
                            ((WsLuceneResult) searchResult).getType() +
                            "/" +
                            searchResultId +
                            "/APP";

            // getType must not be null here, or equals throws. Type "F" opens an expanded sheet,
            // and every other type goes to AddressDetailLoader.
            if (((WsLuceneResult) searchResult).getType().equals("F")) {
                ResultDetailSheet sheet = new ResultDetailSheet(
                        Objects.requireNonNull(
                                mapView.getContext()
                        )
                );
                sheet.expanded = true;
                sheet.dismissHandler = new DismissAction(loader, (byte) 27);
                sheet.open(
                        Objects.requireNonNull(
                                mapView.getContext()
                        ),
                        urlString
                );

            } else {
                (new AddressDetailLoader(loader, searchResult, view)).open(Objects.requireNonNull(mapView.getContext()),
                        urlString);

            }
        }
    }
}
