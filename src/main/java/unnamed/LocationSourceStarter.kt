/*
 * Starts the map's location display data source; when it is a CustomLocationDataSource, its
 * current provider is also started if it is a ManagedLocationProvider or FusedLocationSource.
 * onSourceStarted is then called in every case.
 */
package unnamed

import com.sytenix.location.CustomLocationDataSource

suspend fun LocationLayerBase.startLocationSource() {
    val displayDataSource = this.mapView.locationDisplay.dataSource
    displayDataSource.start()
    val locationProvider = if (this.mapView.locationDisplay.dataSource is CustomLocationDataSource) {
        (this.mapView.locationDisplay.dataSource as CustomLocationDataSource).currentProvider
    } else {
        null
    }
    when (locationProvider) {
        is ManagedLocationProvider -> {
            locationProvider.start()
        }

        is FusedLocationSource -> {
            locationProvider.start()
        }

        else -> {}
    }
    onSourceStarted()
}
