package unnamed

import android.view.View
import com.sytenix.mapping.view.MapView
import hk.gov.teldavia.mymaphk.map.Compass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The map's compass: it turns with the map's rotation; a tap resets a rotated map to north, or
 * toggles auto-rotate (the map turns with the device heading from the orientation sensor).
 */
class CompassHolder(@JvmField val mapView: MapView, @JvmField val compass: Compass) {
    @JvmField
    val compassView: View = compass

    @JvmField
    var orientationSensor: OrientationSensor? = null

    /** True while the location display's data source runs. */
    @JvmField
    var dataSourceStatus = false

    @JvmField
    var inputState: InputState? = null

    private val scope = CoroutineScope(Dispatchers.Main)

    /** True while the map turns with the device heading. */
    @JvmField
    var autoRotate = false

    /** Tap: auto-rotate on stops it; a rotated map goes back to north; a map at north starts auto-rotate. */
    fun onClick() {
        if (autoRotate) {
            setAutoRotate(false)
        } else if (mapView.mapRotation.value == 0.0) {
            setAutoRotate(true)
        } else {
            rotate(0.0)
        }
        refresh()
    }

    fun setAutoRotate(on: Boolean) {
        autoRotate = on
        compass.setAutoRotate(on)
        val sensor = orientationSensor ?: return
        if (on) sensor.start() else sensor.stop()
        if (!on) rotate(0.0)
    }

    /** The compass shows the map's rotation. */
    fun refresh() {
        compass.setRotationAngle(mapView.mapRotation.value)
    }

    /** A heading from the orientation sensor turns the map while auto-rotate is on. */
    fun onHeading(heading: Float) {
        if (autoRotate) rotate(heading.toDouble())
    }

    private fun rotate(angle: Double) {
        scope.launch { mapView.setViewpointRotation(angle) }
    }
}
