/*
 * Toggles a route search result row between its compact and expanded content on click, with the
 * adapter's headerView and expandedPosition as state shared by every row's listener. Expanding a
 * row collapses the row recorded before it, then records the clicked row. It clears the transport
 * panel's marker layer, redraws the route's stops and launches a panel task. It also records an
 * analytics event. Collapsing resets the shared state to no expanded row. Either way a delayed
 * smooth scroll brings the clicked row into view 350 ms later.
 */
package unnamed;

import android.view.View;

import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;

import gis.android.map.R;

/** RouteItemClickListener implements View.OnClickListener for route item clicks. */
public final class RouteItemClickListener implements View.OnClickListener {
    /**
     * Adapter whose list view, tracker and expanded-row state each click reads and updates.
     */
    public final RouteSearchResultAdapter state;
    /**
     * List position of the bound row, stored as expandedPosition when this row expands.
     */
    public final int position;
    /**
     * Route whose transports array supplies the stops drawn on expand.
     */
    public final RouteSearchResult routeList;

    public RouteItemClickListener(RouteSearchResultAdapter adapter, int position, RouteSearchResult routeResult) {
        this.state = adapter;
        this.position = position;
        this.routeList = routeResult;
    }

    @Override
    public final void onClick(View view) {
        // A visible compact container means the row is collapsed, so this click expands it;
        // otherwise it collapses.
        int visibility = view.findViewById(R.id.route_search_result_list_item_contentContainer).getVisibility();
        RouteSearchResultAdapter state = this.state;
        int segmentIndex = 0;
        if (visibility == View.VISIBLE) {
            view.findViewById(R.id.route_search_result_list_item_contentContainer).setVisibility(View.GONE);
            view.findViewById(R.id.route_search_result_list_item_expanded_contentContainer).setVisibility(View.VISIBLE);
            View expandedView = state.headerView;
            if (expandedView != null && state.listView.getPositionForView(expandedView) != state.expandedPosition) {
                // The stored view was recycled, so look up the view now showing the expanded item
                expandedView = state.listView.getChildAt(state.expandedPosition - state.listView.getFirstVisiblePosition());
            }
            // Skipped when the tracked row is the clicked view itself, so its just-expanded
            // content stays open.
            if (expandedView != null && !view.equals(expandedView)) {
                // Collapse the previously expanded item
                expandedView.findViewById(R.id.route_search_result_list_item_contentContainer).setVisibility(View.VISIBLE);
                expandedView.findViewById(R.id.route_search_result_list_item_expanded_contentContainer).setVisibility(View.GONE);
            }
            // Recorded after the collapse above, so the next expand collapses this row.
            state.headerView = view;
            state.expandedPosition = this.position;
            RouteApiHelper routeApiHelper = state.tracker;
            if (routeApiHelper != null) {
                // Each link of tracker, source, onComplete and target must be present for drawing;
                // a null tracker or onComplete skips markers, task and analytics.
                RouteSearchSession routeSearchRequest = (RouteSearchSession) routeApiHelper.getSource();
                PlatformAdapter platformAdapter = routeSearchRequest.onComplete;
                if (platformAdapter != null) {
                    SearchTransportPanel searchTransportPanel = (SearchTransportPanel) platformAdapter.target;
                    MapMarkerLayer markerLayer = searchTransportPanel.markerLayer;
                    if (markerLayer != null) {
                        // Old markers are removed before this route is drawn, so only one route
                        // shows at a time.
                        markerLayer.clear();
                    }
                    if (markerLayer != null) {
                        RouteSearchResult route = this.routeList;
                        // With no stops, nothing is drawn.
                        int lastIndex = route.transports.length - 1;
                        if (lastIndex >= 0) {
                            MarkerPlacement labelPlacement = MarkerPlacement.PICK_LEFT_DROP_RIGHT;
                            while (true) {
                                RouteTransport segment = route.transports[segmentIndex];
                                Point boardingPoint = new Point(segment.boardingStop.lng, segment.boardingStop.lat, new SpatialReference(4326));
                                // The first segment's boarding stop gets the start pin; later
                                // boarding stops reuse the placement set at the previous segment's
                                // alighting stop.
                                if (segmentIndex == 0) {
                                    markerLayer.addPinMarker(boardingPoint, segment.boardingStop.name, markerLayer.startSymbol, 3);
                                } else {
                                    markerLayer.addPlacedMarker(boardingPoint, segment.boardingStop.name, labelPlacement);
                                }
                                Point alightingPoint = new Point(segment.alightingStop.lng, segment.alightingStop.lat, new SpatialReference(4326));
                                // The last segment's alighting stop gets the end pin; a
                                // one-segment route places both pins in one pass and stops at
                                // index 0.
                                if (segmentIndex == route.transports.length - 1) {
                                    markerLayer.addPinMarker(alightingPoint, segment.alightingStop.name, markerLayer.endSymbol, 3);
                                } else {
                                    // Place the label on the side away from the next segment's start
                                    labelPlacement = alightingPoint.getX() <= route.transports[segmentIndex + 1].boardingStop.lng
                                            ? MarkerPlacement.PICK_RIGHT_DROP_LEFT : MarkerPlacement.PICK_LEFT_DROP_RIGHT;
                                    // With alighting x 114.17 and next boarding lng 114.18 the <=
                                    // test holds, so PICK_RIGHT_DROP_LEFT labels this drop and the
                                    // next pick marker.
                                    markerLayer.addDropMarker(alightingPoint, segment.alightingStop.name, labelPlacement);
                                }
                                // Stops after lastIndex, so each segment is visited once and index
                                // + 1 stays in range.
                                if (segmentIndex == lastIndex) {
                                    break;
                                }
                                segmentIndex++;
                            }
                        }
                    }
                    // Runs even when the marker layer is null, as long as the panel was reached.
                    CoroutineUtils.launch(ViewScopes.scopeOf(searchTransportPanel.mapView), null, null, new SearchTransportPanelTask(searchTransportPanel, null, (byte) 1), 3);
                                        AnalyticsTracker.track("Transport Route Search Result Table > Select a record (#651FA4D2)");
                }
            }
        } else {
            // Collapsing clears the shared state so a later expand finds no row to collapse.
            view.findViewById(R.id.route_search_result_list_item_contentContainer).setVisibility(View.VISIBLE);
            view.findViewById(R.id.route_search_result_list_item_expanded_contentContainer).setVisibility(View.GONE);
            state.headerView = null;
            state.expandedPosition = -1;
        }
        // The row position is looked up when the delayed task runs, after the expand or collapse
        // has changed the layout.
        View listView = state.listView;
        // Runs for both expand and collapse, 350 ms after the click.
        // (LanguageChangeTask kind 25, inlined: brings the clicked row into view.)
        listView.postDelayed(() -> state.listView.smoothScrollToPosition(state.listView.getPositionForView(view)), 350L);
    }
}
