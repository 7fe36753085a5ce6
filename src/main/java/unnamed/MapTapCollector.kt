/*
 * Forwards the map view's single-tap and long-press flows to gesture collectors for the presenter,
 * tagged 0 and 1.
 */
package unnamed

import com.sytenix.mapping.view.MapView

class MapTapCollector(
    private val owner: IdentifyPresenter,
) {
    suspend fun collectSingleTap() {
        (owner.mapView as MapView).onSingleTapConfirmed.collect(MapGestureCollector(owner, 0))
    }

    suspend fun collectLongPress() {
        (owner.mapView as MapView).onLongPress.collect(MapGestureCollector(owner, 1))
    }
}
