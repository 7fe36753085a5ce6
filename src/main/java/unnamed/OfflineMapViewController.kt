package unnamed

import com.sytenix.mapping.view.MapView

import hk.gov.teldavia.mymaphk.map.Compass
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The offline map screen's map controller (OfflineMapIB20000Activity): the map shows the
 * downloaded IB20000 map (databases/ib20000_offline_map.db) as its basemap, and the device
 * location on request. The screen's callbacks run when the map is loaded and on a tap or a long
 * press.
 */
class OfflineMapViewController(mapView: MapView, val resultDrawer: ResultDrawer, compass: Compass) :
    LocationLayerBase(mapView, compass, MapViewOptions()) {

    /** The screen's my-location menu item. */
    var myLocationMenuId = 0

    var onMapLoaded: (suspend (CoroutineScope) -> Unit)? = null
    var onMapTap: (suspend (CoroutineScope) -> Unit)? = null
    var onMapLongPress: (suspend (CoroutineScope) -> Unit)? = null

    /** The downloaded map's database. */
    val databaseHelper = LegendJsInterface.OfflineMapDatabase(mapView.context)

    fun getMapFilePath(): String = mapView.context.getDatabasePath("ib20000_offline_map.db").absolutePath

    /** Whether the map is downloaded: the database is there and not empty. */
    fun isMapDownloaded(): Boolean {
        val file = File(getMapFilePath())
        return file.exists() && file.length() > 0L
    }

    /** When the installed map was downloaded, in seconds since the epoch (0 when none is). */
    fun lastUpdateTimestamp(): Long = File(getMapFilePath()).lastModified() / 1000L

    /**
     * Sets up the map with the offline basemap (when downloaded), then runs onMapLoaded and
     * passes the map's taps and long presses to onMapTap and onMapLongPress.
     */
    fun loadMap() {
        if (mapView.map == null) {
            initialize()
        }
        if (isMapDownloaded()) {
            changeMapType("ib20k", LocaleUtils.getLanguage(mapView.context))
        }
        val owner = ViewTreeUtil.findLifecycleOwner(mapView) ?: return
        val scope = ViewTreeUtil.scopeOf(owner)
        scope.launch { onMapLoaded?.invoke(this) }
        scope.launch { mapView.onSingleTapConfirmed.collect { onMapTap?.invoke(scope) } }
        scope.launch { mapView.onLongPress.collect { onMapLongPress?.invoke(scope) } }
    }

    /** Starts showing and following the device location, or stops following it; true if shown. */
    fun toggleMyLocation(): Boolean {
        if (trackingState.value) {
            setAutoPan(false)
            return false
        }
        startLocation()
        return true
    }
}
