package unnamed;

import android.view.View;

import hk.gov.teldavia.mymaphk.map.GihMapActivity;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

/**
 * Kind 0 toggles the location layer: it hides the layer if visible, otherwise it requests
 * permission and logs an event. Any other kind opens the ib20k map. The one-argument form is the
 * screen's result listener (the ColorMatrices the search panels and the controller are given).
 */
public final class MyLocationClickListener extends ColorMatrices implements View.OnClickListener {
    public final byte kind;
    public final GihMapActivity activity;

    public MyLocationClickListener(GihMapActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /** The screen's listener for the search and nearby results (kind 0). */
    public MyLocationClickListener(GihMapActivity activity) {
        this(activity, (byte) 0);
    }

    /** A result shown on the map: the map stops following the location, so the result stays in view. */
    @Override
    public final void onResultShown(SearchResult result) {
        activity.getMvController().setAutoPan(false);
    }

    /** A result hidden again: the map stays where it is. */
    @Override
    public final void onResultHidden(SearchResult result) {
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LocationLayerBase location = activity.getMvController();
                if (location.isVisible()) {
                    location.setVisible(false);
                    return;
                } else {
                    // This path does not make the layer visible. It only requests permission.
                    location.requestLocationPermission();
                    EventTracker.track("Map > Navigation Bar > My Location (#6DC8F592)");
                    return;
                }
            }
            default:
                activity.openIb20kMap();
        }
    }

    /** A search result taken as the route's start (or end): the route search bar opens with it. */
    @Override
    public final void onRoutePoint(SearchResult result, boolean start) {
        SearchOptionsPanel options = activity.getAdvSearchController();
        SearchTransportPanel panel = options != null ? options.searchRouter : null;
        if (panel == null) {
            return;
        }
        String name = SearchResult.Companion.getName(result, LocaleUtils.getLanguage(activity));
        if (start) {
            panel.setStartPoint(name, result.getX().doubleValue(), result.getY().doubleValue());
        } else {
            panel.setEndPoint(name, result.getX().doubleValue(), result.getY().doubleValue());
        }
        panel.showPanel();
    }
}
