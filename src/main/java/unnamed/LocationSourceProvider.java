package unnamed;

import android.view.ViewGroup;

import com.sytenix.mapping.view.MapView;

import hk.gov.teldavia.mymaphk.map.GihMapActivity;

/**
 * One class serving several roles picked by kind; what primary, secondary and enabled hold depends
 * on the constructor used. For kind 2 (the map controller's pointer holder) they are the map view,
 * the coordinate pointer over it and whether the pointer shows; for kind 5 and 11 the map screen.
 * The roles still waiting on missing types are in LocationSourceProvider.2.java.
 */
public class LocationSourceProvider {
    /**
     * Read and written only under the class lock in getInstance.
     */
    public static LocationSourceProvider instance = null;

    public static volatile LocationSourceProvider volatileInstance = null;

    public static final LocationSourceProvider fallbackInstance = new LocationSourceProvider((byte) 1,
        null,
        null,
        true);
    public static final Object lock = new Object();
    public final byte kind;

    public boolean enabled;
    public Object primary;
    public Object secondary;

    public LocationSourceProvider(GihMapActivity activity, PreferenceHolder prefs) {
        kind = 5;
        this.secondary = activity;
    }

    /**
     * Adds a coordinate overlay that fills the map view and keeps it in secondary before setting
     * its center visibility and refreshing its coordinates.
     */
    public final void setupMapView(boolean offline) {
        MapView mapViewWrapper = (MapView) primary;

        CoordinatePointerView content = new CoordinatePointerView(mapViewWrapper);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        secondary = content;
        mapViewWrapper.addView(content);

        CoordinatePointerView pointerView = (CoordinatePointerView) secondary;
        pointerView.setMapCenterVisibility(offline);

        CoordinatePointerView refreshedView = (CoordinatePointerView) secondary;
        refreshedView.refreshCoordinates(false);
    }

    public String getName() {
        return (String) primary;
    }

    public LocationSourceProvider(MapView mapView) {
        kind = 2;
        this.primary = mapView;
    }

    public LocationSourceProvider(byte kind, Object primary, Object secondary, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
    }

    /** The main map's route-search handler (kind 11, the screen's own provider). */
    public BroadcastHelper routeHandler;

    public LocationSourceProvider(GihMapActivity activity) {
        kind = 11;
        this.primary = activity;
    }

    /** Kind 2: the coordinate pointer over the map, once setupMapView made it. */
    public final CoordinatePointerView getPointerView() {
        return (CoordinatePointerView) secondary;
    }

    /** Kind 2: the map view the pointer is drawn over. */
    public final MapView getMapView() {
        return (MapView) primary;
    }

    /** Kind 2: whether setupMapView shows the map-centre pointer. */
    public final boolean getShowPointer() {
        return enabled;
    }

    public final void setShowPointer(boolean show) {
        enabled = show;
    }
}
