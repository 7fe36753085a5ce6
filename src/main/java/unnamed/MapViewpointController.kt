/*
 * Pushes target center, rotation and scale onto a MapView, folding repeated requests into one
 * running coroutine. Callers set the target fields, then call requestUpdate. That launches a loop
 * on the scope which calls applyViewpoint until no new request arrives during a pass. Animation
 * requests are latched in a flag that the next pass consumes. applyViewpoint picks a full
 * viewpoint, center-only or rotation-only update from the enabled and interactive callbacks and
 * records what it applied in the last fields.
 */
package unnamed

import android.os.SystemClock
import com.sytenix.geometry.Point
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Applies pending viewpoint updates to a [MapView], coalescing requests while an update is running.
 */
class MapViewpointController(
    private val mapView: MapView,
    private val scope: CoroutineScope,
    private val isInteractive: () -> Boolean,
    private val isEnabled: () -> Boolean,
) {

    /**
     * Read at each pass; a null center skips the viewpoint branches, while a null scale or
     * rotation falls back to the map's current value.
     */
    var targetCenter: Point? = null
    var targetRotation: Double? = null
    var targetScale: Double? = null

    var lastCenter: Point? = null
    var lastRotation: Double? = null
    var lastUpdateTime = 0L

    private var pendingAnimation = false
    private var updateQueued = false
    private var updateJob: Job? = null

    // If an update is already running, another pass is queued instead of launching a second job.
    fun requestUpdate(animate: Boolean) {
        // An animation request sticks until a pass consumes it, even if later calls pass false.
        if (animate) {
            pendingAnimation = true
        }
        val job = updateJob
        if (job != null && job.isActive) {
            updateQueued = true
            return
        }
        updateJob = scope.launch {
            do {
                // Cleared before applying, so a request made during applyViewpoint runs one more
                // pass; two such requests still give only one extra pass.
                updateQueued = false
                val animateThisCycle = pendingAnimation
                pendingAnimation = false
                applyViewpoint(animateThisCycle)
            } while (updateQueued)
        }
    }

    suspend fun applyViewpoint(animate: Boolean) {
        val viewpointEnabled = isEnabled()
        val interactive = isInteractive()
        val center = targetCenter
        // Animated updates force rotation to 0.0, so a targetRotation of 45.0 is ignored when
        // animate is true.
        val rotation = if (animate) 0.0 else targetRotation
        val scale = targetScale ?: mapView.mapScale.value

        when {
            viewpointEnabled && (interactive || animate) && center != null -> {
                val rotationValue = if (animate) 0.0 else rotation ?: mapView.mapRotation.value
                if (animate) {
                    mapView.setViewpointAnimated(Viewpoint(center, scale, rotationValue))
                } else {
                    mapView.setViewpoint(Viewpoint(center, scale, rotationValue))
                }
                lastCenter = center
                lastRotation = rotationValue
                lastUpdateTime = SystemClock.uptimeMillis()
            }
            // Reached only when not interactive and not animating, so only the center (and scale
            // if set) changes and lastUpdateTime stays as it was.
            viewpointEnabled && center != null -> {
                val result = if (targetScale != null) {
                    mapView.setViewpointCenter(center, targetScale!!)
                } else {
                    if (animate) {
                        mapView.setViewpointAnimated(Viewpoint(center, scale, rotation))
                    } else {
                        mapView.setViewpointCenter(center)
                    }
                }
                lastCenter = center
                result.getOrNull() == true
            }
            (interactive || animate) && rotation != null -> {
                val result = mapView.setViewpointRotation(rotation)
                lastRotation = rotation
                lastUpdateTime = SystemClock.uptimeMillis()
                result.getOrNull() == true
            }
            else -> Unit
        }
    }
}
