package unnamed;

import com.sytenix.mapping.view.MapView;

/** The route search bar's hold on the map view it marks points on. */
public final class MapViewController {
    public final MapView mapView;
    public final boolean enabled;

    public MapViewController(MapView mapView, boolean enabled) {
        this.mapView = mapView;
        this.enabled = enabled;
    }
}
