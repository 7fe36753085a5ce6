/*
 * Subscribes a LocationObserver to the map's location display: mode 0 follows location updates,
 * any other mode follows status changes, and nothing happens when there is no display.
 */
package unnamed

import com.sytenix.mapping.view.LocationDisplay

class LocationCollector(
    private val mode: Byte,
    private val host: SearchTransportPanel,
    private val collector: SearchResultsController,
) {
    suspend fun collect() {
        val locationDisplay: LocationDisplay = host.mapView.locationDisplay ?: return
        when (mode.toInt()) {
            0 -> locationDisplay.location?.collect(LocationObserver(collector, 0))
            else -> locationDisplay.statusChanged?.collect(LocationObserver(collector, 1))
        }
    }
}
