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
 * and kind 3's click on a facility ("F") result, which wait on SearchResultLoader, DetailHolder
 * and ResultDetailSheet. They move back into SearchResultHandler.java when those compile.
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
        // Kind 3's click stands in SearchResultHandler.java; its type "F" branch (the facility's
        // web sheet) waits here.
        if (this.kind == 3) {
            Annotations2 loader = (Annotations2) this.payload;
            // urlString: BASE_URL + type + "/" + [faciType "~"] id + "/APP", as built there.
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

            }
        }
    }
}
