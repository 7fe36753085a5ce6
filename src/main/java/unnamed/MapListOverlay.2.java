package unnamed;

/**
 * The rest of MapListOverlay: the last lines of its constructor, which send the taps on the overlay's pins and on
 * the list's rows back to the overlay (OverlayClickAction kind 2 through the map-view delegate's IdentifyPresenter,
 * ItemClickDispatcher kind 1). Both listeners are merged classes whose cases wait on missing types
 * (HighlightLayerManager, MapIdentifyTask kind 6, the zoom and callout helpers). They move back into the
 * constructor when those compile.
 */
public abstract class MapListOverlay<T> {

    public MapListOverlay(ListView listView, TypedHolder2<MapView, IdentifyPresenter> mapView) {
        if (mapView.secondary != null) {
            // Both click actions cast this to MapListOverlayImpl, so every subclass must be one,
            // or a ClassCastException is thrown.
            mapView.secondary.overlayListeners.put(overlay, new OverlayClickAction((MapListOverlayImpl) this, (byte) 2));
        }

        listView.setOnItemClickListener(new ItemClickDispatcher((MapListOverlayImpl) this, (byte) 1));
    }
}
