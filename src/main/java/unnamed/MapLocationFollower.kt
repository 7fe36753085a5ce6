/*
 * Tracks the map's location display for a CoordinatePointerView, with the task chosen by variant.
 * Variant 0 is a readiness test. Variant 1 waits for that test to pass and then shows the
 * coordinates. Variant 2 forwards viewpoint changes, and any other value forwards location
 * updates, keeping only the newest.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

class MapLocationFollower(val variant: Byte, val pointerView: CoordinatePointerView) {
    var isHapticsEnabled = false

    suspend fun invokeSuspend(): Any? =
        when (variant) {
            0.toByte() ->
                isHapticsEnabled && pointerView.lastLocation != null
            1.toByte() -> {
                // Waits until the display has started and a location is known
                pointerView.mapView?.locationDisplay?.statusChanged?.first { started ->
                    MapLocationFollower(0, pointerView).also { it.isHapticsEnabled = started }.invokeSuspend() as Boolean
                }
                // The predicate has just seen a non-null lastLocation.
                pointerView.updateGpsCoordinates(pointerView.lastLocation!!)
                Unit
            }
            2.toByte() -> {
                // This collects until the flow ends, so the call suspends that long.
                pointerView.mapView?.viewpointChanged?.collect(EventDispatcher(pointerView, 4))
                Unit
            }
            else -> {
                pointerView.mapView?.locationDisplay?.location?.collectLatest(LocationUpdateCollector(pointerView))
                Unit
            }
        }
}
