package unnamed

import com.sytenix.mapping.view.MapView
import hk.gov.teldavia.mymaphk.map.Compass

/**
 * The map controller of the feedback form's location step (FeedbackLocationPanel's map): the
 * layer base's map and basemaps; the locate button toggles following the device location.
 */
class FeedbackLocationHolder(mapView: MapView, compass: Compass, options: MapViewOptions) :
    LocationLayerBase(mapView, compass, options) {

    /** Whether the map follows the device location. */
    fun isOpen(): Boolean = trackingState.value

    /** Starts following the device location (the permission is asked for first when missing). */
    fun open() = startLocation()

    /** Sets following to the given state (false: the map stays where the user leaves it). */
    fun close(follow: Boolean) = setAutoPan(follow)
}
