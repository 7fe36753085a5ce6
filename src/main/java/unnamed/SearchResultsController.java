/*
 * Keeps the views and layer used to show search results, and clears the current highlight.
 * clearHighlight removes stop graphics through the listener, then repaints the selected group row
 * transparent and resets the adapter's selection to -1.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.sytenix.mapping.layers.FeatureCollectionLayer;
import com.sytenix.mapping.view.MapView;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.LinkedHashMap;

/**
 * UI controller for listing search results and highlighting them on the map view.
 */
public final class SearchResultsController {
    public LinkedHashMap groups;
    public boolean hasSelection;
    public OpeningHoursHolder selectedItem;
    public final ExpandableListView listView;
    public final RouteLayerController listener;
    public final MapView mapView;
    public final FeatureCollectionLayer layer;

    public final ResultDrawer drawer;

    public SearchResultsController(RouteLayerController listener, FeatureCollectionLayer layer, MapView mapView, ExpandableListView listView, ResultDrawer drawer) {
        super();
        // getClass() serves as a null check: a null listener or layer throws NullPointerException
        // here.
        listener.getClass();
        layer.getClass();
        this.layer = layer;
        this.mapView = mapView;
        this.listView = listView;
        this.drawer = drawer;
        this.listener = listener;
    }

    public final void clearHighlight() {
        RouteLayerController listener = this.listener;
        if(listener != null) {
            listener.clearStopGraphics();
        }
        ExpandableListView eListView = this.listView;
        ExpandableListAdapter listAdapter = eListView.getExpandableListAdapter();
        listAdapter.getClass();
        // The list must use a PedestrianDirectionsAdapter; any other adapter fails this cast.
        PedestrianDirectionsAdapter adapter = (PedestrianDirectionsAdapter)listAdapter;
        int group = adapter.selectedGroup;
        if(group != -1) {
            // Child views cover only visible rows, so the index is the group's flat position minus
            // the first visible one: flat 7 with first visible 4 gives child 3. A row scrolled off
            // screen yields null and is skipped.
            View grouView = eListView.getChildAt(eListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)) - eListView.getFirstVisiblePosition());
            if(grouView != null) {
                View view = grouView;
                view.setBackgroundResource(android.R.color.transparent);
            }
        }
        adapter.selectedGroup = -1;
    }

}
