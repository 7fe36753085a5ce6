package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that collects one map flow chosen by `type`: 0 status changes, 1 rotation, and
 * anything else rotate events. Each is paired with a MapEventCollector of the same index.
 */
class MapStatusObserver(ki: CompassHolder, vq: Any?, val type: Byte) : suspend (CoroutineScope) -> Unit {
   val host: CompassHolder = ki

   override suspend fun invoke(scope: CoroutineScope) {
      val c = this.host
      when (this.type.toInt()) {
         // The location display's status: whether its data source runs.
         0 -> c.mapView.locationDisplay.statusChanged.collect {
            c.dataSourceStatus = it
            c.refresh()
         }
         // The map's rotation turns the compass.
         1 -> c.mapView.mapRotation.collect { c.refresh() }
         // A rotate gesture on the map ends auto-rotate.
         else -> c.mapView.onRotate.collect {
            if (c.autoRotate) c.setAutoRotate(false)
         }
      }
   }
}
