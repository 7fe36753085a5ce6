package unnamed

import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * The map's gestures for the map controller: kind 0 takes the single taps (the layers and
 * overlays registered with it answer), kind 1 the long presses (the place under the finger is
 * identified: address, lot and coordinate).
 */
class MapGestureCollector(private val owner: IdentifyPresenter, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as SingleTapConfirmedEvent
                owner.identify(event.screenCoordinate, event.mapPoint)
            }
            else -> {
                val event = value as LongPressEvent
                val mapPoint = event.mapPoint ?: return
                // The identify service and the result drawer read the place in HK1980 Grid.
                val point = GeometryEngine.projectOrNull(mapPoint, SpatialReference(2326)) as Point
                val query = String.format(Locale.ROOT, "%s?x=%.3f&y=%.3f", ApiConstants.IDENTIFY_URL, point.x, point.y)
                MapIdentifyTask().identifyLocation(owner, point, query)
            }
        }
    }
}
