package unnamed;

/**
 * The rest of MapListOverlay: the last line of its constructor, which sends the taps on the overlay's pins back to
 * the overlay (OverlayClickAction kind 2 through the map-view delegate's IdentifyPresenter), a merged class whose
 * case waits on missing types. It moves back into the constructor when those compile (the row tap,
 * ItemClickDispatcher kind 1, is in MapListOverlay.java).
 */
public abstract class MapListOverlay<T> {

    public MapListOverlay(ListView listView, TypedHolder2<MapView, IdentifyPresenter> mapView) {
        if (mapView.secondary != null) {
            // Both click actions cast this to MapListOverlayImpl, so every subclass must be one,
            // or a ClassCastException is thrown.
            mapView.secondary.overlayListeners.put(overlay, new OverlayClickAction((MapListOverlayImpl) this, (byte) 2));
        }
    }
}
