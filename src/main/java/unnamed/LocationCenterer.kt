package unnamed

import android.content.pm.PackageManager
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.view.GeoView
import com.sytenix.mapping.view.MapView
import com.sytenix.location.LocationDataSourceStatus
import com.sytenix.location.LocationDisplayAutoPanMode
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale

/**
 * The map controller of a map screen: the basemap by map type, and the device location shown and
 * followed through the map view's location display.
 */
abstract class LocationCenterer(
    @JvmField val mapView: MapView,
    @JvmField val compass: View,
    @JvmField val settings: MapViewOptions
) {
    @JvmField
    val geoView: GeoView = mapView

    /** The current map type (topo, topo_gray, hiking, ortho, ib20k). */
    @JvmField
    val mapType = MutableStateFlow("topo")

    /** The same state as mapType: the offline download mode saves and restores it around itself. */
    @JvmField
    val locationState: MutableStateFlow<String> = mapType

    /** True while the map follows the device location. */
    @JvmField
    val trackingState = MutableStateFlow(false)

    /** Told the new map type after each change. */
    @JvmField
    val listeners = ArrayList<(String) -> Unit>()

    /** Run once the map is set up by initialize. */
    @JvmField
    val readyListeners = ArrayList<() -> Any?>()

    @JvmField
    var locationJob: Job? = null

    /**
     * Whether the location layer shows (and the map follows the location). Visibility starts as
     * true.
     */
    @JvmField
    val visibleState = MutableStateFlow(true)
    @JvmField
    val visibleFlow: StateFlow<Boolean> = visibleState.asStateFlow()

    fun isVisible(): Boolean = visibleState.value

    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    private val scope = CoroutineScope(Dispatchers.Main)

    abstract fun setupMap()

    open fun initialize() {
        setupMap()
        mapView.post { readyListeners.forEach { it() } }
    }

    fun switchBasemap(type: String, locale: Locale) {
        changeMapType(type, LocaleUtils.getLanguage(locale))
    }

    /**
     * Replaces the map's basemap: the offline IB20000 layer for ib20k, otherwise the online map of
     * that type under the labels of the language.
     */
    fun changeMapType(type: String, language: String) {
        val layers: List<Layer> = if (type == "ib20k") {
            listOf(OfflineMapHelper(mapView.context).createOfflineLayer(language))
        } else {
            listOf(BasemapLayers.create(BasemapType.of(type)), BasemapLayers.labels(language))
        }
        mapView.map!!.setBasemap(Basemap(layers))
        mapType.value = type
        listeners.forEach { it(type) }
    }

    fun setTracking(tracking: Boolean) {
        trackingState.value = tracking
    }

    /** Follows the device location (recentres on each fix) or stops following it. */
    fun setAutoPan(autoPan: Boolean) {
        mapView.locationDisplay.setAutoPanMode(if (autoPan) LocationDisplayAutoPanMode.Recenter else LocationDisplayAutoPanMode.Off)
        setTracking(autoPan)
    }

    fun setActive(active: Boolean) = setAutoPan(active)

    fun isLocationEnabled(): Boolean =
        mapView.locationDisplay.dataSource.status.value == LocationDataSourceStatus.Started

    /**
     * Starts the location display and follows the location; without the location permission it is
     * asked for first.
     */
    fun startLocation() {
        if (mapView.context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission()
            return
        }
        setTracking(true)
        locationJob?.cancel(null)
        locationJob = CoroutineUtils.launch(scope, null, null, {
            mapView.locationDisplay.dataSource.start()
            onSourceStarted()
        }, 3)
    }

    /** Once the location source runs, the map recentres on it while tracking. */
    fun onSourceStarted() {
        if (trackingState.value) {
            setAutoPan(true)
        }
    }

    /** Stops the location display while the screen is paused. */
    fun pause() {
        locationJob?.cancel(null)
        locationJob = CoroutineUtils.launch(scope, null, null, {
            mapView.locationDisplay.dataSource.stop()
        }, 3)
    }

    abstract fun requestLocationPermission()
}
