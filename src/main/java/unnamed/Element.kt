package unnamed

import com.sytenix.geometry.Point
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body with a point. Kind 26 (the route search bar's origin or destination): the map
 * centres on the point.
 */
class Element(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            26 -> (second as SearchTransportPanel).mapView.setViewpointCenter(first as Point)
        }
    }
}
