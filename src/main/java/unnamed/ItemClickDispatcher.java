/*
 * Handles list item clicks, with kind picking the screen. Kind 0 treats target as the about
 * screen: it tracks the first five positions, then opens ContentActivity with the title and
 * content ids stored at that position. Any other kind treats target as a search result list shown
 * over a map. It finds the map graphics tagged with the clicked item's hash code, swaps their pin
 * symbol and highlights the row. If any graphic matched, it then either adds a highlight layer or
 * zooms to the pin, may show a callout, and reports the click to the presenter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sytenix.geometry.Geometry;
import com.sytenix.geometry.Point;
import com.sytenix.mapping.view.Callout;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.MapView;
import com.sytenix.mapping.layers.Layer;

import androidx.lifecycle.LifecycleOwner;

import hk.gov.teldavia.mymaphk.theme.selection.AboutActivity;
import hk.gov.teldavia.mymaphk.theme.selection.ContentActivity;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final Object target;
    public final byte kind;

    /**
     * Kind 0 expects an AboutActivity target; any other value expects a SearchResultHolder.
     */
    public ItemClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id){
        switch (kind) {
            case 0: {
                AboutActivity activity = (AboutActivity) target;
                AppLog.log("AboutActivity", "onItemClick() start, pos: " + position);
                String[] trackingNames = AboutActivity.trackingNames;
                // only the first five entries are tracked
                if (position < 5) {
                    String trackingName = trackingNames[position];
                    EventTracker.track(trackingName);
                }
                // Title and content come from parallel arrays indexed by the same position, so the
                // position must lie within both.
                final Intent intent = new Intent(activity, ContentActivity.class);
                intent.putExtra("title", AboutActivity.titleIds[position]);
                intent.putExtra("content", AboutActivity.contentIds[position]);
                activity.startActivity(intent);
                AppLog.log("AboutActivity", "onItemClick() end");
                return;
            }

            default:
                final MapListOverlay this_ = (SearchResultHolder) target;

                // Matching compares the clicked item's hashCode with each graphic's HASHCODE
                // attribute through equals. Several graphics can match one item, and all of them
                // are collected.
                final int hashCode = this_.listView.getItemAtPosition(position).hashCode();

                Collection<Graphic> collection = this_.overlay.getGraphics();

                List<Graphic> newPinGraphicsList = new ArrayList<>();
                for (Object element : collection) {
                    Graphic graphic = (Graphic) element;

                    if (
                        Intrinsics.areEqual(
                            graphic.getAttributes().get("HASHCODE"),
                            hashCode
                        )
                    ) {
                        newPinGraphicsList.add(graphic);
                    }
                }

                // The previously selected graphics are set back to the normal pin before items is
                // replaced, so only the latest match keeps the large pin.
                MapListOverlay.applySymbolToGraphics(this_.items, this_.pinDrawable, -1);
                this_.items = newPinGraphicsList;
                MapListOverlay.applySymbolToGraphics(this_.items, this_.pinLargeDrawable, 100);
                // The position is wrapped in a one-element list, so list.get(0) below always
                // yields position.
                List<Integer> list = Collections.singletonList(position);

                Adapter adapter = this_.listView.getAdapter();
                // Row highlighting needs a SwipeSearchResultAdapter. With any other adapter only
                // an error is logged, and the map pins are still updated.
                if(adapter instanceof SwipeSearchResultAdapter) {
                    Adapter listAdapter = this_.listView.getAdapter();

                    SwipeSearchResultAdapter highlightAdapter = (SwipeSearchResultAdapter) listAdapter;
                    int index = (Integer) list.get(0);
                    highlightAdapter.highlightedPosition = index;
                    highlightAdapter.notifyDataSetChanged();
                } else {
                    Log.e(this_.logTag, "Adapter does not implements HighlightableAdapter. Hence hightlighting selected item will not performed.");
                }

                // With no matching graphic the click ends here, with no layer, zoom, callout or
                // presenter callback.
                if(!newPinGraphicsList.isEmpty()) {
                    SearchResultHolder manager = (SearchResultHolder) this_;
                    MapView mapView = manager.mapView;
                    // Only the first matching graphic's geometry is used, and it is cast to Point
                    // for both the zoom and the callout.
                    Geometry geometry = newPinGraphicsList.get(0).getGeometry();
                    Object item = manager.listView.getAdapter().getItem((Integer) list.get(0));

                    SearchResult result = (SearchResult) item;
                    SearchResultPresenter presenter = manager.presenter;
                    // removeSearchLayer runs before the branch, whichever path follows.
                    presenter.removeSearchLayer();
                    MapView presenterMapView = presenter.mapView;

                    // A selectable result gets a highlight layer keyed by its type and id. The
                    // layer is added to the presenter map's operational layers from a coroutine on
                    // the map view's scope.
                    if(presenter.canSelect(result)) {
                        HighlightLayerManager highlightManager = new HighlightLayerManager(result.getType(), result.getId());
                        Layer highlightLayer = highlightManager.createHighlightLayer(mapView, HighlightLayerManager.HIGHLIGHT_LAYER_ID);

                        CoroutineScope scope = ViewScopes.scopeOf(mapView);
                        SearchResultPresenter taskPresenter = manager.presenter;
                        // MapIdentifyTask's case 6 in place, written from its arguments (its coroutine's body is
                        // nowhere in the tree): the highlight layer joins the presenter's map.
                        CoroutineUtils.launch(
                            scope,
                            null,
                            null,
                            (coroutineScope, continuation) -> {
                                List<Layer> layers = taskPresenter.mapView.getMap().getOperationalLayers();
                                layers.add(highlightLayer);
                                return Unit.INSTANCE;
                            },
                            3
                        );

                    } else {
                        ZoomOptions zoomOptions = new ZoomOptions();
                        zoomOptions.scale=5000.0;
                        // If finding the lifecycle owner or scope, or launching, throws, the error
                        // is only logged and handling of the click continues.
                        try {
                            LifecycleOwner owner = ViewTreeUtil.findLifecycleOwner(mapView);
                            CoroutineScope scope = ViewTreeUtil.scopeOf(owner);
                            // The zoom to the pin at the options' scale, above the presenter's
                            // drawer.
                            CoroutineUtils.launch(
                                scope,
                                null,
                                null,
                                (coroutineScope, continuation) -> MapNavigation.INSTANCE.zoomTo(
                                    (Point) geometry,
                                    zoomOptions.scale,
                                    0,
                                    manager.presenter.drawer.getVisibleHeightDp(),
                                    manager.mapView,
                                    continuation
                                ),
                                3
                            );
                        } catch (Exception e) {
                            Log.e(manager.logTag, "Fail to zoom to point");
                        }
                    }

                    // The callout does not depend on the canSelect branch. It shows the result's
                    // name and address in the map view's current language, with primary taken from
                    // manager.color and flag set.
                    if(presenter.autoOpenSingle) {
                        Callout callout = presenterMapView.getCallout();
                        Context context = presenterMapView.getContext();
                        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(callout, context);
                        multiTypeHolder.primary = manager.color;
                        multiTypeHolder.flag = true;
                        Point point = (Point) geometry;
                        SearchResult.Companion companion = SearchResult.Companion;

                        multiTypeHolder.showCallout(
                            point,
                            companion.getName(
                                result,
                                LocaleUtils.getLanguage(presenterMapView.getContext())
                            ),
                            companion.getAddress(
                                result,
                                LocaleUtils.getLanguage(presenterMapView.getContext())
                            )
                        );
                    }
                    // The presenter is told of every click that matched at least one graphic,
                    // after the map updates above have been started.
                    presenter.onResultClick(result, view);
                }
                return;
        }
    }
}
