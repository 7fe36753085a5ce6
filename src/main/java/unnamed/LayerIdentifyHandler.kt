package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.GeoElement

/** What a layer or graphics overlay on the map does with the elements a tap found on it. */
fun interface LayerIdentifyHandler {
    suspend fun onIdentified(geoElements: List<GeoElement>, mapPoint: Point?)
}
