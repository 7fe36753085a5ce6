package unnamed

import androidx.lifecycle.LifecycleOwner
import com.sytenix.location.LocationDisplayAutoPanMode
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 16: while the map screen lives, the layer's following state tracks the location display's
 * auto-pan mode (a pan of the map by hand turns auto-pan, and so following, off).
 */
class LifecycleTask(private val owner: LifecycleOwner, private val layer: LocationCenterer, private val continuation: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        layer.mapView.locationDisplay.autoPanMode.collect {
            layer.setTracking(it != LocationDisplayAutoPanMode.Off)
        }
    }
}
